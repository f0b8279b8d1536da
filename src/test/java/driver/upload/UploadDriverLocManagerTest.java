/*
 * Tests that the location uploader starts and stops with the driver's online state and picks its
 * transport from toggles. With the persistent-connection toggle on, a status goes out through the
 * push client as a prefixed protobuf envelope. With that toggle off, the next tick posts the
 * status over HTTP to a MockWebServer. Setup points the network layer's server setting at the mock
 * server, which answers 200 only on the upload path. Teardown stops the manager and clears the
 * toggles and the property so no state reaches other tests.
 */
package driver.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.Main.advanceUntil;

import com.didi.map.sdk.proto.driver.DriverStatus;
import com.didi.map.sdk.proto.driver.PersistentConnMsg;
import com.didi.nav.sdk.driver.utils.EncodeUtils;
import com.didi.nav.sdk.driver.utils.UploadUtils;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.push.PushClient;
import com.didichuxing.apollo.sdk.ToggleStore;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.squareup.wire.Wire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class UploadDriverLocManagerTest {

    final MockWebServer server = new MockWebServer();

    @Before
    public void pointHostsAtServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(request.getPath().equals(UploadUtils.PATH) ? 200 : 404);
            }
        });
        server.start();
        // The base url is the loopback address with the mock server's port, so upload requests
        // land on the local server.
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        // The manager is a singleton, so it is stopped here before the next test begins with
        // cleared toggles.
        UploadDriverLocManager.getInstance().stop();
        ToggleStore.clear();
        System.clearProperty(NetRequestManager.SERVER_SETTING);
        server.shutdown();
    }

    /**
     * Simulates a state change by calling every registered online-state listener directly:
     * onStartOff for going online and onEndOff for going offline.
     */
    static void goOnline(boolean online) {
        for (OnlineStateBusinessServiceProvider.OnlineStateListener listener
                : OnlineStateBusinessService.getInstance().listeners) {
            if (online) {
                listener.onStartOff(true, null);
            } else {
                listener.onEndOff(true, null);
            }
        }
    }

    @Test
    public void onLineTheStatusGoesOverThePushConnectionElseByHttp() throws Exception {
        // With the upload toggle still unset, going online must not start the manager, and going
        // offline again resets the state before the real run.
        goOnline(true);
        assertFalse("the upload toggle is off", UploadDriverLocManager.getInstance().isRunning());
        goOnline(false);

        ToggleStore.put(EncodeUtils.UPLOAD_TOGGLE, true);
        ToggleStore.put(EncodeUtils.LONG_CONN_TOGGLE, true);
        // The location is set before going online, so the first status carries latitude 40.1,
        // longitude 116.3 and time 1000.
        DIDILocationManager.getInstance(RuntimeEnvironment.getApplication())
                .updateLocation(new DIDILocation(40.1, 116.3, 1_000L, "gps"));
        List<byte[]> sent = PushClient.getClient().getSent();
        // Only messages at or after this index belong to this run.
        int before = sent.size();
        goOnline(true);
        assertTrue(UploadDriverLocManager.getInstance().isRunning());
        advanceUntil(() -> sent.size() > before);
        byte[] message = sent.get(before);
        // The push frame starts with a 4-byte big-endian int, expected to be 31, and the bytes
        // from offset 4 on are the serialized PersistentConnMsg.
        assertEquals(31, ByteBuffer.wrap(message).getInt());
        PersistentConnMsg envelope = new Wire().parseFrom(Arrays.copyOfRange(message, 4, message.length),
                PersistentConnMsg.class);
        assertEquals(PersistentConnMsg.Type.ReportDrvStatus, envelope.type);
        // The envelope's msg field holds a second serialized message, the DriverStatus itself.
        DriverStatus status = new Wire().parseFrom(envelope.msg.toByteArray(), DriverStatus.class);
        assertEquals(40.1, status.lat, 0);
        assertEquals(1_000L, (long) status.loc_time);

        // Without the persistent connection the next tick posts the status.
        ToggleStore.put(EncodeUtils.LONG_CONN_TOGGLE, false);
        // wake() runs the next tick at once, and that tick takes the HTTP branch because the
        // persistent-connection toggle was just turned off.
        UploadDriverLocManager.getInstance().uploadService.wake();
        advanceUntil(() -> server.getRequestCount() > 0);
        RecordedRequest post = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(UploadUtils.PATH, post.getPath());
        // The POST body is the bare DriverStatus, with no envelope or prefix.
        assertEquals(116.3, new Wire().parseFrom(post.getBody().readByteArray(), DriverStatus.class).lng, 0);

        // Going offline must stop the manager even though the upload toggle is still on.
        goOnline(false);
        assertFalse(UploadDriverLocManager.getInstance().isRunning());
    }
}
