/*
 * Camera-based color picker that sends a chosen color to a light as hue, saturation and lightness.
 * While unlocked, a live preview reports sampled colors to onColorSelected, which tints the swatch
 * and the pointer ring and shows hue and saturation. Tapping the button locks the last sample: the
 * camera is released and the color is split into hue and saturation. Each of these then gets a
 * 20-step fine-tuning slider, and the values are sent. Tapping again reopens the camera.
 * mIsSelColor holds this mode and gates every slider callback.
 */
package com.android.bluetoothble.newui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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
import com.android.bluetoothble.common.config.BaseFragment;
import com.android.bluetoothble.common.view.imp.CustomSeekBarListener;
import com.android.bluetoothble.newui.widget.SeekBarPickerColor;
import com.android.bluetoothble.newui.widget.cameracolor.CameraColorPickerPreview;
import com.android.bluetoothble.newui.widget.cameracolor.Cameras;

public class PickerColorFragment extends BaseFragment
        implements CameraColorPickerPreview.OnColorSelectedListener {

    private static final int REQUEST_CAMERA = 100;
    TextView btnPickColor;
    CardView selectColor;
    TextView tvH;
    TextView tvS;
    View pvColor;
    SeekBarPickerColor sbLight;
    SeekBarPickerColor sbHue;
    SeekBarPickerColor sbSat;
    Unbinder unbinder;
    private Camera mCamera;
    private FrameLayout mPreviewContainer;
    private CameraColorPickerPreview mCameraPreview;
    private CameraAsyncTask mCameraAsyncTask;
    private View mPointerRing;
    /**
     * Last color reported by the preview, which becomes the selection on lock; it is opaque red
     * until the first report.
     */
    private int mPreviewColor = 0xFFFF0000;
    private boolean mIsSelColor = false;
    /**
     * Lower ends of the hue and saturation slider windows; slider progress plus these gives the
     * absolute value.
     */
    int mSBHueMin = 0;
    int mSBSatMin = 0;
    /**
     * Values sent to the light: hue in degrees, and saturation and lightness in percent from 0 to
     * 100.
     */
    private int mHue = 100;
    private int mSat = 100;
    private int mLight = 100;
    byte bStatus = 0x06;

    @Override
    protected void initView() {
        super.initView();
        mPreviewContainer = mRootView.findViewById(R.id.camera_container);
        mPointerRing = mRootView.findViewById(R.id.pointer_ring);

        btnPickColor.setOnClickListener(view -> {
            // mIsSelColor still holds the mode from before this tap; it is flipped at the end of
            // the handler, after either branch.
            if (!mIsSelColor) {
                btnPickColor.setText(getString(R.string.repicker_color));
                stopCamera();
                // Hue and saturation come from the picked color, but mLight keeps the slider's
                // value, so changeView repaints the swatch with that lightness.
                onSelectColor(mPreviewColor);
                changeView();
                pvColor.setVisibility(View.VISIBLE);
                selectColor.setVisibility(View.GONE);
                sendData();

                // Fine-tuning window of 20 around the picked hue/saturation
                if (mHue < 20)
                    mSBHueMin = 0;
                else if (mHue > 340)
                    mSBHueMin = 340;
                else
                    mSBHueMin = mHue - 10;

                // Saturation is clamped the same way within 0–100: below 20 the window is 0–20,
                // above 80 it is 80–100, otherwise it starts at mSat minus 10.
                if (mSat < 20)
                    mSBSatMin = 0;
                else if (mSat > 80)
                    mSBSatMin = 80;
                else
                    mSBSatMin = mSat - 10;

                // Example: mHue 150 gives a window of 140–160 at progress 10, mHue 5 gives 0–20 at
                // progress 5, and mHue 350 gives 340–360 at progress 10.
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
            mIsSelColor = !mIsSelColor;
        });

        sbLight.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public String setShowText(int progress) {
                return String.format("%s%%", progress);
            }

            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                // Changes are ignored unless a color is locked in and fromUser is true.
                if (!mIsSelColor) return;
                if (!fromUser) return;
                mLight = progress;
                changeView();
                sendData();
            }
        });
        sbHue.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public String setShowText(int progress) {
                // Shows the absolute hue: progress 10 with the window starting at 140 reads 150°.
                return String.format("%s°", (mSBHueMin + progress));
            }

            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                if (!mIsSelColor) return;
                if (!fromUser) return;
                mHue = mSBHueMin + progress;
                changeView();
                sendData();
            }
        });
        sbSat.setOnSeekBarChange(new CustomSeekBarListener() {
            @Override
            public String setShowText(int progress) {
                return String.format("%s", (mSBSatMin + progress));
            }

            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                if (!mIsSelColor) return;
                if (!fromUser) return;
                mSat = mSBSatMin + progress;
                changeView();
                sendData();
            }
        });
    }

    private int getColor() {
        // HSVToColor expects saturation and value in the range 0–1, so hue 200, sat 50 and light
        // 100 become {200, 0.5, 1.0}.
        return Color.HSVToColor(new float[]{mHue, (float) mSat / 100, (float) mLight / 100});
    }

    private void onSelectColor(int color) {
        float[] v = new float[3];
        pvColor.setBackgroundColor(color);
        Color.colorToHSV(color, v);
        // Both values are truncated, so a saturation of 0.876 becomes 87; the HSV value component
        // is discarded.
        mHue = (int) v[0];
        mSat = (int) (v[1] * 100);
    }

    private void changeView() {
        pvColor.setBackgroundColor(getColor());
        tvH.setText(String.format("H:%s°", mHue));
        tvS.setText(String.format("S:%s%%", mSat));
    }

    private void sendData() {
        // Sends the current fields, so callers update mHue, mSat or mLight before calling.
        sendNewHSI(bStatus, mHue, mSat, mLight, (byte) 0x11);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!mIsSelColor)
            startCamera();
    }

    private void startCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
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

    private void stopCamera() {
        // If the task opens the camera after this cancel, the camera is released in onCancelled
        // instead of being handed to onPostExecute.
        if (mCameraAsyncTask != null)
            mCameraAsyncTask.cancel(true);
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
        if (mCameraPreview != null)
            mPreviewContainer.removeView(mCameraPreview);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), "请先同意权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    private class CameraAsyncTask extends AsyncTask<Void, Void, Camera> {

        protected FrameLayout.LayoutParams mPreviewParams;

        @Override
        protected Camera doInBackground(Void... voids) {
            Camera c = PickerColorFragment.getCameraInstance();
            if (c != null) {
                Camera.Parameters p = c.getParameters();
                // The preview size is chosen from the container's current width and height, and
                // the view is then sized proportionally and centred in it.
                Camera.Size previewSizes = Cameras.getBestPreviewSize(p.getSupportedPreviewSizes(), mPreviewContainer.getWidth(), mPreviewContainer.getHeight(), true);
                p.setPreviewSize(previewSizes.width, previewSizes.height);
                c.setParameters(p);
                Cameras.setCameraDisplayOrientation(getContext(), c);
                int[] size = Cameras.getProportionalDimension(previewSizes, mPreviewContainer.getWidth(), mPreviewContainer.getHeight(), true);
                mPreviewParams = new FrameLayout.LayoutParams(size[0], size[1]);
                mPreviewParams.gravity = Gravity.CENTER;
            }
            return c;
        }

        @Override
        protected void onPostExecute(Camera result) {
            super.onPostExecute(result);
            // A task cancelled by stopCamera must not install its camera.
            if (!isCancelled()) {
                mCamera = result;
                if (mCamera != null) {
                    mCameraPreview = new CameraColorPickerPreview(getContext(), mCamera);
                    mCameraPreview.setOnColorSelectedListener(PickerColorFragment.this);
                    mPreviewContainer.addView(mCameraPreview, 0, mPreviewParams);
                }
            }
        }

        @Override
        protected void onCancelled(Camera result) {
            super.onCancelled(result);
            if (result != null) {
                result.release();
            }
        }
    }

    /**
     * Opens camera id 0 and returns null on failure, in which case configuration is skipped and no
     * preview is added.
     */
    private static Camera getCameraInstance() {
        Camera c = null;
        try {
            c = Camera.open(0);
        } catch (Exception e) {
            e.printStackTrace();
            // Camera is not available (in use or does not exist)
        }
        return c;
    }

    @Override
    public void onColorSelected(int color) {
        selectColor.setCardBackgroundColor(color);

        mPreviewColor = color;
        mPointerRing.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // While locked, the readouts show the tuned values from changeView, so live samples update
        // only the swatch, the ring and mPreviewColor.
        if (!mIsSelColor) {
            float[] v = new float[3];
            Color.colorToHSV(color, v);
            int hue = (int) v[0];
            int sat = (int) (v[1] * 100);
            tvH.setText(String.format("H:%s°", hue));
            tvS.setText(String.format("S:%s%%", sat));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the view fields, and unbinding in onDestroyView nulls them again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_picker_color;
    }
}
