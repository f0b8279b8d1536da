/*
 * Checks one AsrClient recognition session against a MockWebServer. Robolectric's AudioRecord
 * shadow supplies non-zero samples. The client records between start and stop, posts the audio to
 * the URL in the intent and reports status codes to an AsrListener, ending with 1009. A second
 * session that gets a failing response reports error 3001 before its final status. A null intent
 * returns 1, and buildParams turns an intent into the JSON parameters.
 */
package voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AsrClientTest {

    final MockWebServer server = new MockWebServer();
    final List<String> events = new ArrayList<>();

    final AsrListener listener = new AsrListener() {
        public void onEventStatusChange(int status, Object obj) {
            // 1004 and 1003 can arrive many times while recording, so only their first arrival is
            // kept, which keeps the list stable.
            if (status == 1004 || status == 1003) {
                if (!events.contains(String.valueOf(status))) events.add(String.valueOf(status));
            } else {
                // Other statuses append a string payload after a space; an empty or non-string
                // payload adds nothing.
                events.add(status + (obj instanceof String && !((String) obj).isEmpty() ? " " + obj : ""));
            }
        }
        public void onError(int code, Object params) { events.add("error " + code); }
    };

    @After
    public void tearDown() throws Exception {
        ShadowAudioRecord.clearSource();
        server.shutdown();
    }

    /**
     * Waits up to about 3 seconds, idling the main looper so that posted callbacks reach the
     * listener.
     */
    void await(String event) throws InterruptedException {
        for (int i = 0; i < 300 && !events.contains(event); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void speechIsCapturedFromVoiceOnAndSentForItsText() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Sets the second byte of each pair to 0x50 and returns the full size, so every
                // read yields non-zero audio.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    data[i + 1] = (byte) 0x50;
                }
                return size;
            }
        });
        server.enqueue(new MockResponse().setBody("{\"text\":\"go home\"}"));
        // The second response, a 500, is for the second session.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        AsrClient client = AsrClient.getInstance(RuntimeEnvironment.getApplication());

        client.start(new Intent().putExtra("url", server.url("/asr").toString()).putExtra("pid", "p1"), listener);
        // Waiting for 1003 before stop gives the client time to capture audio.
        await("1003");
        client.stop();
        await("1009");
        assertEquals(List.of("1001", "1002", "1004", "1003", "1005 {}", "1007 {\"text\":\"go home\"}", "1009 {}"), events);
        RecordedRequest request = server.takeRequest();
        assertEquals("/asr", request.getPath());
        assertTrue(request.getBodySize() > 0);

        events.clear();
        // This session has no pid and gets the 500 answer, and it reports error 3001 just before
        // its final 1009.
        client.start(new Intent().putExtra("url", server.url("/asr").toString()), listener);
        client.stop();
        await("1009 {}");
        assertEquals("error 3001", events.get(events.size() - 2));
        // A null intent is refused with a return value of 1.
        assertEquals(1, client.start(null, listener));
        // JSONObject escapes slashes when it prints, so the expected URL is escaped the same way;
        // sample, useMic and param_11 are added by buildParams, since the intent holds only the
        // url.
        assertEquals(new JSONObject("{\"url\":\"" + AsrClient.DEFAULT_URL.replace("/", "\\/")
                + "\",\"sample\":16000,\"useMic\":true,\"param_11\":1}").toString(),
                client.buildParams(new Intent().putExtra("url", AsrClient.DEFAULT_URL)));
    }
}
