/*
 * Follows a home message's voice from push to playback inside a running MainActivity. The voice is
 * downloaded from the mock server, handed to the configured AudioConfig, cached and played. The
 * server property routes every host to the mock server. ShadowMediaPlayer gives every source a 100
 * ms duration with no preparation delay, so playback completes as the looper clock advances.
 * AudioCache is checked on its own for where it keeps bytes and how empty data is treated.
 */
package com.didi.sdk.foundation.msg_audio_player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.didi.sdk.business.api.HomeMsgService;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.peltelin.driver.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import common.spi.ServiceRegistry;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class VoicePlayerTest {

    final MockWebServer server = new MockWebServer();
    /**
     * AudioConfig callbacks append here in order; await waits on the count.
     */
    final List<String> events = new ArrayList<>();

    @Before
    public void pointHostsAtServer() throws Exception {
        server.start();
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty(NetRequestManager.SERVER_SETTING);
        server.shutdown();
    }

    void await(int count) throws InterruptedException {
        // Each step advances the main looper clock by 50 ms and sleeps 10 ms of real time for
        // network work, for up to 250 steps or until count events have arrived.
        for (int i = 0; i < 250 && events.size() < count; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void messageVoiceIsDownloadedCachedAndPlayed() throws Exception {
        byte[] voice = {1, 2, 3, 4};
        // The home screen's own requests (the upgrade check) reach the same server: answer by path.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every other path gets a 404, which also makes the m2 download below fail.
                return request.getPath().startsWith("/v/m1.amr")
                        ? new MockResponse().setBody(new Buffer().write(voice)) : new MockResponse().setResponseCode(404);
            }
        });
        AudioPlayerHub.getInstance().configure(new AudioConfig() {
            public boolean onAudioReady(String url, String msgId, byte[] data, int priority, String extInfo) {
                events.add("ready " + msgId + " " + data.length);
                return false;
            }
            public void onError() { events.add("error"); }
            public void onPlayStart(String key, String audioId) { events.add("play " + key); }
            public void onPlayResult(String key, String audioId, int source, String extInfo) { events.add("played " + key); }
        });
        // The home screen is started before the push, as the message service is reached through
        // the running app.
        Robolectric.buildActivity(MainActivity.class).setup();
        String url = "https://voice.example/v/m1.amr";
        DriverMsgPayReq req = new DriverMsgPayReq();
        req.msg_id = "m1";
        req.msg_type = 2;
        req.voice_url = url;
        ServiceRegistry.getInstance().getService(HomeMsgService.class).onPushMsg(req);
        await(3);
        // Traced: the 4 downloaded bytes reach onAudioReady, then play starts, then the 100 ms
        // clip finishes; the bytes are also in the cache under the URL.
        assertEquals(List.of("ready m1 4", "play m1", "played m1"), events);
        assertArrayEquals(voice, AudioCache.getInstance().getAudio(url));

        // A failed download is told, and leaves the url free to try again.
        AudioPlayerHub.getInstance().play("m2", "https://voice.example/v/m2.amr", 3, null);
        await(4);
        // The m2 path hits the 404, so the fourth event is "error", and the cache keeps no state
        // for that URL.
        assertEquals("error", events.get(3));
        assertFalse(AudioCache.getInstance().hasState("https://voice.example/v/m2.amr"));
    }

    @Test
    public void cacheKeepsVoiceInMemoryOrInAFileUnderTheUrlsDigest() {
        AudioCache cache = new AudioCache();
        byte[] voice = {9, 8, 7};
        // Saved this way, the bytes land in a file whose name is the URL's cache key, as the
        // assertions below check.
        cache.saveAudio("https://voice.example/a.amr", voice, false);
        assertTrue(new File(cache.getFilePath("https://voice.example/a.amr")).exists());
        assertTrue(cache.hasAudio("https://voice.example/a.amr"));
        assertArrayEquals(voice, cache.getAudio("https://voice.example/a.amr"));
        assertEquals(cache.getCacheKey("https://voice.example/a.amr"),
                new File(cache.getFilePath("https://voice.example/a.amr")).getName());

        // An empty byte array does not count as audio: hasAudio is false and getAudio returns
        // null.
        cache.saveAudio("https://voice.example/b.amr", new byte[0], false);
        assertFalse(cache.hasAudio("https://voice.example/b.amr"));
        assertNull(cache.getAudio("https://voice.example/b.amr"));
    }
}
