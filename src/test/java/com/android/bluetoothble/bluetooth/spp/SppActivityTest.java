/*
 * Runs the serial-port server and client screens against Robolectric's shadow Bluetooth sockets,
 * whose input and output are pipes. The test writes bytes into a socket's input feeder to act as
 * the far end. It reads the output sink to see what the screen sent. The screens read and connect
 * on their own threads, so each check goes through await, which keeps idling the main looper until
 * the result shows up. The server shows received bytes as hex and sends typed text as characters.
 * The client sends typed hex as raw bytes.
 */
package com.android.bluetoothble.bluetooth.spp;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import com.android.bluetoothble.R;
import com.android.bluetoothble.StandInLight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.PipedInputStream;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static com.android.bluetoothble.ui.search.SearchBluetoothActivityTest.launcherEntry;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Classic Bluetooth serial port screens over Robolectric's RFCOMM sockets (their streams are pipes). */
@RunWith(RobolectricTestRunner.class)
public class SppActivityTest {

    /** Waits up to 2 s for the app's background threads, running the main looper meanwhile. */
    private static <T> T await(Callable<T> value) throws Exception {
        // The loop makes 200 passes with a 10 ms sleep after each one, so it gives up after about
        // 2 s.
        for (int i = 0; i < 200; i++) {
            // Idling first runs any UI updates the background threads have posted, so the check
            // sees them.
            shadowOf(getMainLooper()).idle();
            T v = value.call();
            // A result is accepted when it is non-null and not Boolean.FALSE. A Boolean condition
            // keeps waiting while it is false, and a looked-up object ends the wait as soon as it
            // exists.
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void aClientConnectsToTheServerAndWhatEachSendsArrives() throws Exception {
        // The light is built before the server screen so that its device is there to connect to
        // the listening socket.
        StandInLight phone = new StandInLight("Phone-1", "AA:BB:CC:DD:EE:03"); // Bluetooth on, a remote device
        SppServerActivity server = Robolectric.buildActivity(SppServerActivity.class).setup().get();
        // The listening socket is read by reflection through the activity's "server" field. It
        // stays null until the server thread has created it, which is why await polls for it.
        BluetoothServerSocket listening = await(() -> ReflectionHelpers.getField(ReflectionHelpers.getField(server, "server"), "bluetoothServerSocket"));
        // deviceConnected hands a connected socket to the server's accept for the phone's device.
        BluetoothSocket socket = shadowOf(listening).deviceConnected(phone.device);
        // The two bytes show up as bytes the server receives, and the server displays them as "5A
        // A5 " with a space after each byte.
        shadowOf(socket).getInputStreamFeeder().write(new byte[]{0x5A, (byte) 0xA5});
        await(() -> server.serverTvReceiveMsg.getText().length() > 0);
        assertEquals("5A A5 ", server.serverTvReceiveMsg.getText().toString());
        server.serverEditSendMsg.setText("hi");
        // The server sends "hi" as its characters, not as hex, so exactly two bytes should reach
        // the sink.
        server.findViewById(R.id.serverSendMsg).performClick();
        PipedInputStream sink = shadowOf(socket).getOutputStreamSink();
        // The send happens off the main thread, so the test waits until both bytes are in the pipe
        // before reading.
        await(() -> sink.available() >= 2);
        byte[] got = new byte[sink.available()];
        sink.read(got);
        assertEquals("hi", new String(got));
    }

    @Test
    public void theClientConnectsToTheStoredDeviceShowsWhatItGetsAndSendsTypedHexAsBytes() throws Exception {
        StandInLight host = new StandInLight("Server-1", "AA:BB:CC:DD:EE:03");
        // The device is stored before the screen is built because the client connects to the
        // stored device as it starts.
        SppBluetoothClient.getInstance().setDevice(host.device); // as SearchBluetoothActivity leaves it
        SppClientActivity client = Robolectric.buildActivity(SppClientActivity.class, launcherEntry(SppClientActivity.class)).setup().get();
        // This is the socket the client connected on, so bytes fed to it reach the client's
        // reader.
        BluetoothSocket socket = host.device.createRfcommSocketToServiceRecord(SppBluetoothClient.MY_UUID); // Robolectric's one socket
        // After this thread has ended, the pipe's reader fails once it has used up the two bytes.
        // That failure is what the final await depends on.
        Thread sender = new Thread(() -> { // the server sends, then its end goes away
            try {
                shadowOf(socket).getInputStreamFeeder().write(new byte[]{0x01, 0x02});
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        sender.start();
        // Joining makes sure the writer thread is already gone before the client reads.
        sender.join();
        await(() -> client.clientTvMsg.getText().length() > 0);
        assertEquals("01 02 ", client.clientTvMsg.getText().toString());
        // Typed hex "5A A5" is sent as the two bytes 0x5A 0xA5, unlike the server screen, which
        // sends its typed text as characters.
        client.clientEtSend.setText("5A A5");
        client.findViewById(R.id.clientSendMsg).performClick();
        PipedInputStream sink = shadowOf(socket).getOutputStreamSink();
        await(() -> sink.available() >= 2);
        byte[] got = new byte[sink.available()];
        sink.read(got);
        assertArrayEquals(new byte[]{0x5A, (byte) 0xA5}, got);
        // the next read fails, so the client no longer counts as connected
        await(() -> !SppBluetoothClient.getInstance().getBluetoothClientState());
    }
}
