/*
 * Connects as an RFCOMM client to one chosen BluetoothDevice, keeps the socket in a single shared
 * instance, and reports events through one OnBluetoothListener. connect opens the socket on an IO
 * thread, stores its streams, raises isWorking and then starts a reader task that turns each
 * received chunk into spaced hex text for the listener. send and sendByte write to the stored
 * output stream from further IO tasks; send first turns a valid hex string into raw bytes. A
 * failed connect notifies the listener and calls resetConnect, which queues a message and tries
 * again, so attempts repeat until one succeeds; stop clears isWorking and closes the socket.
 */
package com.android.bluetoothble.bluetooth.spp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.android.bluetoothble.bluetooth.spp.imp.OnBluetoothListener;
import com.android.bluetoothble.common.util.GsonUtils;
import com.android.bluetoothble.common.util.log.LogUtil;
import com.android.bluetoothble.common.util.rxjava.IOTask;
import com.android.bluetoothble.common.util.rxjava.RxScheduler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class SppBluetoothClient {
    private static final String TAG = "SppBluetoothClient";
    /**
     * 单例
     */
    private final static SppBluetoothClient ourInstance = new SppBluetoothClient();
    /**
     * 蓝牙 UUID
     */
    public final static UUID MY_UUID =
            UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * 客户端 BluetoothSocket
     */
    private BluetoothSocket mClientSocket;
    /**
     * Assigned by connect before the reader task starts; the reader reads only this stream.
     */
    private InputStream inputStream;
    /**
     * Checked by the reader loop on each pass; set true only after a socket connects, and false by
     * stop or by a read or connect failure.
     */
    public boolean isWorking = false;
    /**
     * Target of connect(); it must be set through setDevice or connect(device) first, because
     * connect() dereferences it on the IO thread.
     */
    private BluetoothDevice device;

    public static SppBluetoothClient getInstance() {
        return ourInstance;
    }

    private SppBluetoothClient() {
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * Single listener: a later setOnBluetoothListener replaces the earlier one, so only the most
     * recently registered screen receives events.
     */
    OnBluetoothListener listener;

    public void setOnBluetoothListener(OnBluetoothListener listener) {
        this.listener = listener;
    }


    /**
     * Only starts discovery and opens no connection; a connection needs connect once a device is
     * chosen.
     */
    public void start() {
        startDiscovery();
    }

    public boolean getBluetoothClientState() {
        return isWorking;
    }

    /**
     * 开始搜索设备
     */
    private void startDiscovery() {
        if (!SppBluetoothUtils.checkBluetoothExists()) {
            throw new RuntimeException("bluetooth module not exists.");
        }
        // openBluetoothDevice returns whether the enable request was accepted, so a refused
        // request stops here before any scan.
        if (!SppBluetoothUtils.openBluetoothDevice()) {
            listener.showMsg("");
            return;
        }
        BluetoothAdapter.getDefaultAdapter().startDiscovery();
    }

    /**
     * 停止运行
     */
    public void stop() {
        // Cleared first so the reader loop leaves at its next check instead of reading again.
        isWorking = false;
        // Closing the socket makes a blocked read in the reader task throw IOException, which ends
        // that task. The streams are not reset, but send and sendByte check mClientSocket first
        // and report failure once it is null.
        if (mClientSocket != null) { // 关闭连接socket
            try {
                mClientSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mClientSocket = null;
            }
        }
    }

    OutputStream outputStream;

    /**
     * Runs as its own IO task so that connect's task can go on to the queued message. Each read
     * takes up to 1024 bytes, and only the bytes actually read are copied out and formatted.
     */
    private void clientWorkingThread() {
        RxScheduler.doOnIOThread(() -> {
            try {
                int bytes;
                byte[] buf = new byte[1024];

                while (isWorking) {
                    // 读字节流
                    if ((bytes = inputStream.read(buf)) != -1) {
                        byte[] resBuf = new byte[bytes];
                        System.arraycopy(buf, 0, resBuf, 0, bytes);
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < resBuf.length; i++) {
                            // Masking with 0xFF maps a negative byte into 0..255, and a one-digit
                            // result is padded, so each byte becomes two uppercase digits and a
                            // space: bytes 0x0A and 0xFF give "0A FF ".
                            String hex = Integer.toHexString(resBuf[i] & 0xFF);
                            if (hex.length() == 1) {
                                hex = '0' + hex;
                            }
                            stringBuffer.append(hex.toUpperCase());
                            stringBuffer.append(" ");
                        }
                        if (listener != null) {
                            listener.callBackResponse(stringBuffer.toString());
                        }
                        LogUtil.e(TAG, "客户端收到：" + stringBuffer.toString());
                    }
                }
            } catch (IOException e) {
                // A read failure ends the loop, lowers isWorking and reports the loss; this path
                // does not reconnect.
                e.printStackTrace();
                isWorking = false;
                if (listener != null) {
                    listener.onConnectFail("");
                }
            }
            // Reached after both a normal loop exit and a failure, so the socket is closed either
            // way.
            try {
                if (mClientSocket != null) {
                    mClientSocket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Returns at once; the write happens later on an IO thread, and a failure comes back through
     * showMsg rather than as an exception.
     */
    public void send(final String msg) {
        LogUtil.e(TAG, msg);
        RxScheduler.doOnIOThread(new IOTask<Object>() {
            @Override
            public void doOnIOThread() {
                if (mClientSocket != null) {
                    try {
                        if (outputStream != null) {
                            byte[] sendByte = msg.getBytes();
                            // A string of hex digit pairs, with spaces allowed, is sent as the
                            // bytes it spells: "0A 1B" becomes {0x0A, 0x1B}. Anything else, such
                            // as "1" with its odd length, is sent as its characters in the default
                            // charset.
                            if (SppBluetoothUtils.checkHexStr(msg)) {
                                sendByte = SppBluetoothUtils.hexStringToBytes(msg);
                            } else {
                                LogUtil.e("");
                            }

                            outputStream.write(sendByte);
                            outputStream.flush();
                        }
                    } catch (IOException e) {
                        if (listener != null) {
                            listener.showMsg("客户端发送失败，与服务端断开连接，请重新打开");
                        }
                        e.printStackTrace();
                    }
                } else {
                    listener.showMsg("客户端发送失败，与服务端断开连接，请重新打开");
                    LogUtil.e(TAG, "客户端发送失败，没有初始化ClientSocket");
                }
            }
        });
    }

    /**
     * synchronized covers only the logging and scheduling; the write itself runs later on an IO
     * thread outside the lock. The bytes are sent as given, with no hex parsing.
     */
    public synchronized void sendByte(final byte[] bytes) {
        LogUtil.e("sendByte", GsonUtils.getInstance().toJson(bytes));
        RxScheduler.doOnIOThread(new IOTask<Object>() {

            @Override
            public void doOnIOThread() {
                if (mClientSocket != null) {
                    try {
                        if (outputStream != null) {
                            outputStream.write(bytes);
                            outputStream.flush();
                        }
                    } catch (IOException e) {
                        if (listener != null) {
                            listener.showMsg("客户端发送失败，与服务端断开连接，请重新打开");
                        }
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.e(TAG, "客户端发送失败，没有初始化ClientSocket");
                }
            }
        });
    }

    /**
     * Stores the device before connecting, so later connect() or resetConnect calls reuse it.
     */
    public void connect(BluetoothDevice device) {
        this.device = device;
        connect();
    }

    /**
     * Message that the next successful connect sends; resetConnect sets it.
     */
    private volatile String sendOnConnect;

    /**
     * Called by connectFail, so each failed attempt starts another one with the message queued
     * again.
     */
    public void resetConnect() {
        // The message goes out once the new socket is connected (see connect), not at once.
        sendOnConnect = "1";
        connect();
    }

    /**
     * Every step runs on an IO thread because the socket connect blocks until the remote side
     * accepts or the attempt fails.
     */
    public void connect() {
        RxScheduler.doOnIOThread(() -> {
            try {
                // 根据uuid与服务端连接
                mClientSocket = device.createRfcommSocketToServiceRecord(MY_UUID);
                LogUtil.e("device:", device.getAddress(), device.getName(), device.getUuids());
                // 请求连接
                mClientSocket.connect();
                // isWorking must be true before the reader starts, or its loop would end at once.
                // The streams are stored before the listener hears of success, so a send made from
                // that callback finds them.
                isWorking = true;
                outputStream = mClientSocket.getOutputStream();
                inputStream = mClientSocket.getInputStream();
                if (listener != null) {
                    listener.onConnectSuccess();
                }
                LogUtil.e("");

                clientWorkingThread();
                // Cleared after scheduling so the message goes out once per successful connect.
                if (sendOnConnect != null) {
                    send(sendOnConnect);
                    sendOnConnect = null;
                }
            } catch (IOException e) {
                // The socket from the failed attempt is closed before the failure is reported and
                // a retry begins.
                try {
                    if (mClientSocket != null) {
                        mClientSocket.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                connectFail(e);
            }
        });
    }

    /**
     * Lowers isWorking, reports the failure, then calls resetConnect at once, so there is no delay
     * between attempts.
     */
    private void connectFail(Exception e) {
        e.printStackTrace();
        isWorking = false;
        if (listener != null) {
            listener.onConnectFail("连接异常,服务端不在线，请打开服务端");
        }
        Log.i(TAG, "");
        resetConnect();
    }

}
