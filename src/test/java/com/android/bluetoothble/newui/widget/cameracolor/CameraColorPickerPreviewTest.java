/*
 * Feeds one NV21 frame through the preview callback of Robolectric's shadow camera and checks the
 * colour reported to the listener. The frame is red all over except for a small blue square at the
 * centre. The colour reported is the centre's blue, with no red mixed in.
 */
package com.android.bluetoothble.newui.widget.cameracolor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CameraColorPickerPreviewTest {

    /** A red 640x480 NV21 frame (Y 76, V 255, U 85) with a blue 11x11 square (Y 29, V 107, U 255) at its centre. */
    @Test
    public void reportsTheCentreColour() {
        // Camera.open(0) returns the shadow camera that invokePreviewCallback later goes through.
        Camera camera = Camera.open(0);
        CameraColorPickerPreview preview = new CameraColorPickerPreview(RuntimeEnvironment.getApplication(), camera);
        int[] reported = new int[1];
        preview.setOnColorSelectedListener(color -> reported[0] = color);
        // surfaceCreated is called directly because no window creates the surface here. It is
        // called before the frame is fed.
        preview.surfaceCreated(preview.getHolder());

        int w = 640, h = 480;
        // 640 × 480 luma bytes plus half as many V,U bytes gives 460800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, 0, w * h, (byte) 76);
        // Each chroma pair is V then U, with 255 and 85 for red.
        for (int i = w * h; i < frame.length; i += 2) {
            frame[i] = (byte) 255;
            frame[i + 1] = 85;
        }
        // Rows 235 to 245 and columns 315 to 325 give the 11x11 square around the centre pixel
        // (320, 240).
        for (int row = h / 2 - 5; row <= h / 2 + 5; row++) {
            for (int col = w / 2 - 5; col <= w / 2 + 5; col++) {
                frame[row * w + col] = 29;
                // One chroma row serves two pixel rows, and one V,U pair serves two columns. So
                // the index uses row / 2 and the column rounded down to an even number. Row 240,
                // column 320 gives 307200 + 120 × 640 + 320 = 384320.
                int uv = w * h + (row / 2) * w + (col & ~1);
                frame[uv] = 107;
                frame[uv + 1] = (byte) 255;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // The expected colour is rgb(0, 0, 254), the square's blue.
        assertEquals(Color.rgb(0, 0, 254), reported[0]);
    }
}
