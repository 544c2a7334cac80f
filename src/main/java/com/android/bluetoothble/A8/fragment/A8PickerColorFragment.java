/*
 * Live camera colour picker that sends the chosen colour to the device as hue, saturation and
 * light. While no colour is picked, a CameraAsyncTask opens the camera in the background and
 * attaches a CameraColorPickerPreview, whose onColorSelected callback tracks the colour under the
 * pointer ring. Tapping btnPickColor freezes that colour: the camera is released, the colour is
 * split into hue and saturation, and the three seek bars then fine-tune hue and saturation inside
 * a 20-step window and set light. Each of those changes repaints pvColor and calls sendData.
 * Tapping again resumes the camera, and onResume and onPause start and stop it around the fragment
 * lifecycle.
 */
package com.android.bluetoothble.A8.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.bluetoothble.R;
import com.android.bluetoothble.bluetooth.A8CtlUtil;
import com.android.bluetoothble.common.config.BaseFragment;
import com.android.bluetoothble.common.view.imp.CustomSeekBarListener;
import com.android.bluetoothble.newui.widget.SeekBarPickerColor;
import com.android.bluetoothble.newui.widget.cameracolor.CameraColorPickerPreview;
import com.android.bluetoothble.newui.widget.cameracolor.Cameras;

import java.util.List;

public class A8PickerColorFragment extends BaseFragment implements CameraColorPickerPreview.OnColorSelectedListener {

    /**
     * Request code that onRequestPermissionsResult matches against.
     */
    private static final int REQUEST_CAMERA = 100;
    private Camera mCamera;
    private CameraColorPickerPreview mCameraPreview;
    private FrameLayout mPreviewContainer;
    private View mPointerRing;

    /**
     * Last colour reported by the preview, which the pick button freezes into mHue and mSat; it
     * starts as red, so a tap before any callback still has a colour.
     */
    private int mPreviewColor = Color.RED;
    private CameraAsyncTask mCameraAsyncTask;

    TextView btnPickColor;
    CardView selectColor;
    Unbinder unbinder;
    TextView tvH;
    TextView tvS;
    View pvColor;
    SeekBarPickerColor sbLight;
    SeekBarPickerColor sbHue;
    SeekBarPickerColor sbSat;
    /**
     * False while the camera preview is live and true after a pick; the seek bar listeners ignore
     * all changes while it is false.
     */
    private boolean mIsSelColor = false;

    /**
     * Lower bounds of the 20-step hue and saturation windows; seek bar progress i stands for
     * mSBHueMin + i or mSBSatMin + i.
     */
    int mSBHueMin = 0;
    int mSBSatMin = 0;
    /**
     * Hue is in degrees; saturation and light are percentages.
     */
    private int mHue = 100;
    private int mSat = 100;
    private int mLight = 100;
    /**
     * Mode byte passed to getControlBytes in front of the hue, saturation and light payload.
     */
    byte bStatus = 6;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_picker_color;
    }

    @Override
    protected void initView() {
        super.initView();
        mPreviewContainer = mRootView.findViewById(R.id.camera_container);
        mPointerRing = mRootView.findViewById(R.id.pointer_ring);
        btnPickColor.setOnClickListener(v -> {
            // Order matters here: onSelectColor must set mHue and mSat before changeView, sendData
            // and the window calculation below read them.
            if (!mIsSelColor) {
                btnPickColor.setText(getString(R.string.repicker_color));
                stopCamera();
                onSelectColor(mPreviewColor);
                changeView();
                pvColor.setVisibility(View.VISIBLE);
                selectColor.setVisibility(View.GONE);
                sendData();
                // Centres a 20-degree window on the hue, clamped at both ends. Hue 200 gives min
                // 190 and progress 10, for a range of 190 to 210. Hue 12 gives min 0, and hue 350
                // gives min 340 with progress 10.
                if (mHue < 20) mSBHueMin = 0;
                else if (mHue > 340) mSBHueMin = 340;
                else mSBHueMin = mHue - 10;

                // Same window for saturation, clamped so it stays within 0 to 100: saturation 90
                // gives min 80 and progress 10.
                if (mSat < 20) mSBSatMin = 0;
                else if (mSat > 80) mSBSatMin = 80;
                else mSBSatMin = mSat - 10;

                // Both bars span 20 steps, so the progress is the value's offset inside its
                // window.
                sbHue.setMax(20);
                sbSat.setMax(20);
                sbHue.setProgress(mHue - mSBHueMin);
                sbSat.setProgress(mSat - mSBSatMin);
            } else {
                btnPickColor.setText(getString(R.string.picker_color));
                startCamera();
                selectColor.setVisibility(View.VISIBLE);
                pvColor.setVisibility(View.GONE);

            }
            // Flipped after either branch, so each tap alternates between picking and fine-tuning.
            mIsSelColor = !mIsSelColor;
        });
        sbLight.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public String setShowText(int i) {
                // The label shows the raw progress as a percentage; mLight is sent with the same
                // number.
                return String.format("%s%%", i);
            }

            @Override
            public void onProgressChanged(int i, boolean fromUser) {
                // Skips changes while the camera is live, and skips programmatic setProgress calls
                // such as the ones made right after a pick.
                if (!mIsSelColor) return;
                if (!fromUser) return;
                mLight = i;
                changeView();
                sendData();
            }
        });

        sbHue.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public String setShowText(int i) {
                // The label shows the absolute value, not the offset: min 190 with progress 5
                // reads 195°.
                return String.format("%s°", mSBHueMin + i);
            }

            @Override
            public void onProgressChanged(int i, boolean fromUser) {
                if (!mIsSelColor) return;
                if (!fromUser) return;
                mHue = mSBHueMin + i;
                changeView();
                sendData();
            }
        });

        sbSat.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public String setShowText(int i) {
                return String.format("%s", mSBSatMin + i);
            }

            @Override
            public void onProgressChanged(int i, boolean fromUser) {
                if (!mIsSelColor) return;
                if (!fromUser) return;
                mSat = mSBSatMin + i;
                changeView();
                sendData();
            }
        });

    }

    /**
     * Rebuilds the colour from the stored values. Hue 120, saturation 50 and light 100 give
     * HSVToColor(120, 0.5, 1.0).
     */
    private int getColor() {
        return Color.HSVToColor(new float[]{mHue, mSat / 100f, mLight / 100f});
    }

    /**
     * Keeps only hue and saturation from the picked colour, so mLight keeps its own setting; both
     * are truncated to ints, and saturation 0.456 becomes 45.
     */
    private void onSelectColor(int color) {
        float[] hsb = new float[3];

        pvColor.setBackgroundColor(color);
        Color.colorToHSV(color, hsb);

        mHue = (int) hsb[0];//有效范围0到360
        mSat = (int) (hsb[1] * 100);
    }

    /**
     * Repaints the swatch through getColor, so the shown colour includes mLight, then refreshes
     * the H and S labels.
     */
    private void changeView() {
        pvColor.setBackgroundColor(getColor());
        tvH.setText(String.format("H:%s°", mHue));
        tvS.setText(String.format("S:%s%%", mSat));
    }

    private void sendData() {
        // Hue reaches 360, beyond one byte, so it goes out as the two bytes getHueBytes returns.
        // Payload order is hue, hue, saturation, light, under mode byte bStatus.
        byte[] bytes = getHueBytes(mHue);
        // getControlBytes builds the command from the mode byte and the four payload bytes, and
        // the result goes to the presenter's writeHex.
        byte[] controlBytes = A8CtlUtil.getInstance().getControlBytes(bStatus, new byte[]{bytes[0], bytes[1], (byte) mSat, (byte) mLight});
        getPresenter().writeHex(controlBytes);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera restarts only while picking; after a pick it stays closed and the fixed
        // colour stays on screen.
        if (!mIsSelColor)
            startCamera();
    }

    private void startCamera() {

        // Camera access is a runtime permission from API 23; below that, the task starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            int mCameraRes = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
            // Without permission, only the request is made; onRequestPermissionsResult acts only
            // on denial and does not start the task itself.
            if (mCameraRes != PackageManager.PERMISSION_GRANTED) {
                //请求权限
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            } else {
                mCameraAsyncTask = new CameraAsyncTask();
                mCameraAsyncTask.execute();
            }
        } else {
            mCameraAsyncTask = new CameraAsyncTask();
            mCameraAsyncTask.execute();
        }

    }


    /**
     * Every step is guarded, so this can run when nothing was started, for example from onPause
     * after a pick.
     */
    private void stopCamera() {
        if (mCameraAsyncTask != null) {
            // Cancelling an open that is still in flight makes onPostExecute skip attaching the
            // preview and routes the camera to onCancelled for release.
            mCameraAsyncTask.cancel(true);
        }

        // Stop the camera preview and release the camera object from any use
        if (mCamera != null) {
            mCamera.stopPreview();
            // Clearing the preview callback before release stops further frames from reaching the
            // preview view.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }

        if (mCameraPreview != null) {
            mPreviewContainer.removeView(mCameraPreview);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a denial is acted on; an empty result array is ignored.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getContext(), "请先同意权限", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A safe way to get an instance of the Camera object.
     */
    private static Camera getCameraInstance() {
        Camera c = null;
        try {
            c = Camera.open(0); // attempt to get a Camera instance
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
            e.printStackTrace();
        }
        return c; // returns null if camera is unavailable
    }

    /**
     * The preview calls this with the colour under the pointer ring; it becomes the candidate pick
     * and tints both the card and the ring.
     */
    @Override
    public void onColorSelected(int color) {
        // Set the selected color
        selectColor.setCardBackgroundColor(color);
        mPreviewColor = color;

        // Change the pointer ring color to represent the selected color
        mPointerRing.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);


        // The H and S labels follow the live colour only while picking; after a pick, changeView
        // owns them.
        if (!mIsSelColor) {
            float[] hsb = new float[3];
            Color.colorToHSV(color, hsb);
            float hue = hsb[0];
            float sat = hsb[1] * 100;
            tvH.setText(String.format("H:%s°", (int) hue));
            tvS.setText(String.format("S:%s%%", (int) sat));
        }
    }

    /**
     * Opens and configures the camera off the main thread, then attaches the preview on the main
     * thread in onPostExecute.
     */
    private class CameraAsyncTask extends AsyncTask<Void, Void, Camera> {

        /**
         * Set in doInBackground and read in onPostExecute; it stays null when no camera opened,
         * and then no preview is added.
         */
        protected FrameLayout.LayoutParams mPreviewParams;

        @Override
        protected Camera doInBackground(Void... voids) {
            // Open the Camera in the background
            Camera camera = getCameraInstance();
            if (camera != null) {
                // Get the list of supported preview sizes
                Camera.Parameters cameraParams = camera.getParameters();
                List<Camera.Size> supportedPreviewSizes = cameraParams.getSupportedPreviewSizes();

                // Get the most optimal preview size for the view finder
                Camera.Size previewSize = Cameras.getBestPreviewSize(supportedPreviewSizes, mPreviewContainer.getWidth(), mPreviewContainer.getHeight(), true);
                // The chosen preview size depends on the container's width and height at the
                // moment the task runs.
                cameraParams.setPreviewSize(previewSize.width, previewSize.height);
                camera.setParameters(cameraParams);

                // Make sure the camera rotates correcty
                Cameras.setCameraDisplayOrientation(getContext(), camera);

                // Get preview dimensions that fit in the view finder area
                int[] dimensions = Cameras.getProportionalDimension(previewSize, mPreviewContainer.getWidth(), mPreviewContainer.getHeight(), true);
                // The preview view is sized in proportion to the camera frame and centred in the
                // container.
                mPreviewParams = new FrameLayout.LayoutParams(dimensions[0], dimensions[1]);
                mPreviewParams.gravity = Gravity.CENTER;
            }
            return camera;
        }

        @Override
        protected void onPostExecute(Camera camera) {
            super.onPostExecute(camera);

            // Once the camera has been opened, add the preview to our layout
            if (!isCancelled()) {
                mCamera = camera;
                if (mCamera != null) {
                    // Creates a Camera Preview View
                    mCameraPreview = new CameraColorPickerPreview(getContext(), mCamera);

                    // Configure color selection listener
                    mCameraPreview.setOnColorSelectedListener(A8PickerColorFragment.this);

                    // Insert the Camera Preview View
                    mPreviewContainer.addView(mCameraPreview, 0, mPreviewParams);
                }
            }
        }

        @Override
        protected void onCancelled(Camera camera) {
            super.onCancelled(camera);
            // Releases a camera that was opened by a task cancelled before the camera could be
            // attached.
            if (camera != null) {
                camera.release();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills btnPickColor and the other view fields through
        // A8PickerColorFragment_ViewBinding; the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references once the view is gone; a second unbind throws.
        unbinder.unbind();
    }

}
