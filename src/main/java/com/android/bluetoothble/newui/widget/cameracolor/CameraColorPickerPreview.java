package com.android.bluetoothble.newui.widget.cameracolor;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Camera preview that reports the average colour of a small square at the frame centre.
 */
public class CameraColorPickerPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Half side of the averaged square, in preview pixels.
     */
    private static final int POINTER_RADIUS = 5;

    private Camera mCamera;
    private OnColorSelectedListener mOnColorSelectedListener;

    public CameraColorPickerPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        getHolder().addCallback(this);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        mOnColorSelectedListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The owner has already released the camera by now, so it is not touched here.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * data is an NV21 frame: the Y plane, then V and U interleaved at half resolution.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mOnColorSelectedListener == null) {
            return;
        }
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        int width = size.width, height = size.height;
        int y = 0, u = 0, v = 0, count = 0;
        for (int row = height / 2 - POINTER_RADIUS; row <= height / 2 + POINTER_RADIUS; row++) {
            for (int col = width / 2 - POINTER_RADIUS; col <= width / 2 + POINTER_RADIUS; col++) {
                int uv = width * height + (row >> 1) * width + (col & ~1);
                y += data[row * width + col] & 0xFF;
                v += data[uv] & 0xFF;
                u += data[uv + 1] & 0xFF;
                count++;
            }
        }
        y /= count;
        u = u / count - 128;
        v = v / count - 128;
        int r = clamp(y + 1.402f * v);
        int g = clamp(y - 0.344f * u - 0.714f * v);
        int b = clamp(y + 1.772f * u);
        mOnColorSelectedListener.onColorSelected(Color.argb(0xFF, r, g, b));
    }

    private static int clamp(float value) {
        return (int) Math.max(0, Math.min(255, value));
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
