/*
 * Detects shakes from the accelerometer and notifies a ShakeListener. The constructor already
 * registers with the SensorManager and stop unregisters. Each reading that passes a one-second
 * gate is compared against a fixed acceleration threshold.
 */
package com.android.bluetoothble.ui.connect;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.android.bluetoothble.common.util.log.LogUtil;

public class ShakeManager implements SensorEventListener {
    private static final long SHAKE_DELAY = 1000;//设置一次摇一摇的时间间隔
    private Context mContext;

    private long mLastShakeTime = -1;//用于记录上一次处理传感器事件的时间

    private SensorManager sensorManager;//传感器管理类
    private Sensor sensor;//传感器
    private ShakeListener shakeListener;//摇一摇回调接口

    /**
     * Registration starts here, so readings may arrive before setShakeListener is called.
     */
    public ShakeManager(Context context) {
        mContext = context;
        start();
    }

    public void start() {
        //获取传感器管理类的对象
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            //获取加速度传感器
            LogUtil.e("start1");
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        // With no sensor service or no accelerometer, nothing is registered and no shake is ever
        // reported.
        if (sensor != null) {
            LogUtil.e("start2");
            //注册加速度监听事件
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        //取消监听事件
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        //时间间隔小于SHAKE_DELAY直接return
        long currentTime = System.currentTimeMillis();
        // The gate timestamp is updated for every reading that passes, not only for shakes. A
        // reading at 0 ms is checked, readings up to 999 ms are dropped, and the next one at or
        // after 1000 ms is checked.
        if (mLastShakeTime != -1 && currentTime - mLastShakeTime < SHAKE_DELAY) {
            return;
        }
        mLastShakeTime = currentTime;

        //sensorEvent.values依次为x、y、z三个方向的加速度
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];
        // Values are in m/s² and include gravity, so a device at rest reads about 9.8 on one axis.
        // A reading such as (2, 9.8, 16) exceeds 15 on z and fires onShake. This needs
        // setShakeListener to have been called.
        if (Math.abs(x) > 15 || Math.abs(y) > 15 || Math.abs(z) > 15) {
            shakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    //自定义一个回调shakeListener
    public void setShakeListener(ShakeListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    public interface ShakeListener {
        void onShake();
    }
}
