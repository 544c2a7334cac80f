package com.android.bluetoothble.newui.widget.cameracolor;

import android.content.Context;
import android.hardware.Camera;
import android.view.WindowManager;

import java.util.List;

/**
 * Preview size and orientation helpers for camera 0.
 */
public class Cameras {

    /**
     * The largest size that fits the container (sides swapped in portrait), else the first one.
     */
    public static Camera.Size getBestPreviewSize(List<Camera.Size> sizes, int width, int height, boolean portrait) {
        int w = portrait ? height : width;
        int h = portrait ? width : height;
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (size.width <= w && size.height <= h && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best != null ? best : sizes.get(0);
    }

    public static void setCameraDisplayOrientation(Context context, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        int degrees = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() * 90;
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * {width, height} of the preview scaled to fit the container, keeping its aspect ratio; the
     * preview's own size while the container has none yet.
     */
    public static int[] getProportionalDimension(Camera.Size size, int width, int height, boolean portrait) {
        int previewWidth = portrait ? size.height : size.width;
        int previewHeight = portrait ? size.width : size.height;
        if (width == 0 || height == 0) {
            return new int[]{previewWidth, previewHeight};
        }
        float ratio = Math.min((float) width / previewWidth, (float) height / previewHeight);
        return new int[]{(int) (previewWidth * ratio), (int) (previewHeight * ratio)};
    }
}
