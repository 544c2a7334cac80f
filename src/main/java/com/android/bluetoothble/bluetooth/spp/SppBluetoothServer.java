/*
 * Hosts an RFCOMM server socket on a background thread that accepts clients in a loop and gives
 * each accepted socket its own reader thread, which passes received data to the listener as spaced
 * hex text. The latest accepted socket is kept in mClientSocket, so send and sendByte reach only
 * the most recent client. The isWorking flag is shared by the accept loop and every reader thread;
 * stop clears it and closes the server socket and the stored client socket.
 */
package com.android.bluetoothble.bluetooth.spp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.android.bluetoothble.bluetooth.spp.imp.OnBluetoothListener;
import com.android.bluetoothble.common.util.log.LogUtil;
import com.android.bluetoothble.common.util.rxjava.IOTask;
import com.android.bluetoothble.common.util.rxjava.RxScheduler;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class SppBluetoothServer {
    private static final String TAG = "SppBluetoothServer";
    /**
     * Must equal the UUID the client connects with, or the service record will not match.
     */
    public final static UUID MY_UUID =
            UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    OnBluetoothListener listener;


    public void setOnBluetoothListener(OnBluetoothListener listener) {
        this.listener = listener;
    }


    public SppBluetoothServer(Context context) {
        this.context = context;
    }

    /**
     * 服务端 BluetoothServerSocket
     */
    private BluetoothServerSocket bluetoothServerSocket;

    /**
     * 客户端 BluetoothSocket
     */
    private BluetoothSocket mClientSocket;

    /**
     * 标识是否正在运行
     */
    private boolean isWorking = false;

    /**
     * Service record name passed when the server socket is created.
     */
    private String name = "FIUBluetoothServer";
    Context context;


    public void start() {
        listen();
    }

    /**
     * 监听客户端的连接
     */
    private void listen() {
        // A separate thread is used because accept blocks until a client connects.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The exception is thrown on the listening thread, not to the caller of start.
                if (!SppBluetoothUtils.checkBluetoothExists()) {
                    listener.showMsg("没有蓝牙设备");
                    throw new RuntimeException("bluetooth module not exists.");
                }
                if (!SppBluetoothUtils.openBluetoothDevice()) {
                    listener.showMsg("请打开蓝牙设备");
                    return;
                }
                try {
                    // Created once and reused by later start calls until stop closes it and resets
                    // it to null.
                    if (bluetoothServerSocket == null) {
                        bluetoothServerSocket =
                                BluetoothAdapter.getDefaultAdapter()
                                        .listenUsingRfcommWithServiceRecord(name, MY_UUID);
                    }
                    isWorking = true;
                    while (isWorking) {
                        // Each accepted client replaces mClientSocket, so sends go to the newest
                        // client while earlier readers keep their own sockets. When stop closes
                        // the server socket, accept throws IOException and this thread ends in the
                        // catch.
                        mClientSocket = bluetoothServerSocket.accept();
                        listener.showMsg("客户端已连接：" + mClientSocket.getRemoteDevice().getName());
                        new ClientWorkingThread(mClientSocket).start();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 停止运行
     */
    public void stop() {
        // 标识关闭
        isWorking = false;
        if (bluetoothServerSocket != null) { // 关闭ServerSocket
            try {
                bluetoothServerSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                bluetoothServerSocket = null;
            }
        }
        // Only the most recent client socket is closed here; an earlier client's reader ends when
        // its read fails or at its next isWorking check.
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

    /**
     * Unlike sendByte, this writes on the caller's thread and blocks there. Text goes out in the
     * default charset with no hex parsing, and nothing happens before a client has connected.
     */
    public void send(String s) {
        if (mClientSocket != null) {
            try {
                mClientSocket.getOutputStream().write(s.getBytes());
                mClientSocket.getOutputStream().flush();
                listener.showMsg("服务端发送成功");
            } catch (IOException e) {
                e.printStackTrace();
                listener.onConnectFail("服务端发送失败");
            }
        }
    }

    /**
     * Writes on an IO thread to whichever client is stored when the task runs.
     */
    public void sendByte(final byte[] msg) {
        RxScheduler.doOnIOThread(new IOTask<Object>() {
            @Override
            public void doOnIOThread() {
                if (mClientSocket != null) {
                    try {
                        if (mClientSocket.getOutputStream() != null) {
                            mClientSocket.getOutputStream().write(msg);
                            mClientSocket.getOutputStream().flush();
                        }
                    } catch (IOException e) {
                        listener.showMsg("服务端发送失败，与客户端断开连接，请重新打开");
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.e(TAG, "服务端发送失败，没有初始化ClientSocket");
                }
            }
        });
    }

    /**
     * 连接成功后接收数据线程
     */
    private class ClientWorkingThread extends Thread {

        /**
         * Holds its own socket, separate from the outer field, so this thread reads from and
         * finally closes only the client it was created for.
         */
        private BluetoothSocket mClientSocket;

        public ClientWorkingThread(BluetoothSocket clientSocket) {
            this.mClientSocket = clientSocket;
        }

        @Override
        public void run() {
            try {
                InputStream inputStream = mClientSocket.getInputStream();
                int bytes;
                byte[] buf = new byte[1024];
                // Uses the outer isWorking, so stop ends every reader at its next check. The
                // formatting matches the client's: bytes 0x01 and 0xAB give "01 AB ".
                while (isWorking) {
                    // 读字节流
                    if ((bytes = inputStream.read(buf)) != -1) {
                        byte[] resBuf = new byte[bytes];
                        System.arraycopy(buf, 0, resBuf, 0, bytes);
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < resBuf.length; i++) {
                            String hex = Integer.toHexString(resBuf[i] & 0xFF);
                            if (hex.length() == 1) {
                                hex = '0' + hex;
                            }
                            stringBuffer.append(hex.toUpperCase());
                            stringBuffer.append(" ");
                        }
                        listener.callBackResponse(stringBuffer.toString());
                    }
                }
            } catch (IOException e) {
                // A read failure, including one caused by a closed socket, reports onConnectFail
                // with an empty message.
                e.printStackTrace();
                listener.onConnectFail("");
            }
            try {
                mClientSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
