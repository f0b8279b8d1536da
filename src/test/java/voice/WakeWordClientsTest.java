/*
 * Checks under Robolectric that the wake-word client and the command-word client refuse to work
 * until a speech model has been saved, and that afterwards they report events for audio. Each test
 * first writes a model folder holding a conf file under the app's files directory and registers it
 * with SpeechResSP. It then feeds 640-byte PCM frames of one constant sample. Both listeners
 * append to one events list, and each test asserts the exact contents and order of that list at
 * the end.
 */
package voice;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.didi.speech.res.store.SpeechResSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WakeWordClientsTest {

    /**
     * Shared by both listeners. JUnit builds a fresh test instance for each test method, so each
     * test starts with an empty list.
     */
    final List<String> events = new ArrayList<>();
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes "word=<word>" into <files dir>/<type>/<conf> and registers the type, folder path and
     * file name with SpeechResSP. Call it only after the no-model checks, because those checks
     * expect -1 while no model exists.
     */
    void model(String type, String conf, String word) throws Exception {
        File dir = new File(context.getFilesDir(), type);
        dir.mkdirs();
        Files.write(new File(dir, conf).toPath(), ("word=" + word).getBytes());
        SpeechResSP.Companion.getInstance().save(type, dir.getPath(), conf, 1);
    }

    /**
     * Builds 320 identical 16-bit samples, low byte first. For example, 20000 (0x4E20) gives the
     * byte pair 0x20, 0x4E. The shift is arithmetic, so -20000 keeps its sign in the high byte.
     */
    static byte[] pcm(int sample) {
        byte[] data = new byte[640];
        for (int i = 0; i < data.length; i += 2) {
            data[i] = (byte) sample;
            data[i + 1] = (byte) (sample >> 8);
        }
        return data;
    }

    /**
     * Both listeners record events as "status obj" and errors as "error code", ignoring params, so
     * the expected strings can be compared directly.
     */
    final WakeListener wake = new WakeListener() {
        public void onEventStatusChange(int status, Object obj) { events.add(status + " " + obj); }
        public void onError(int code, Object params) { events.add("error " + code); }
    };

    final WordListener word = new WordListener() {
        public void onEventStatusChange(int status, Object obj) { events.add(status + " " + obj); }
        public void onError(int code, Object params) { events.add("error " + code); }
    };

    @Test
    public void wakeUpLoadsItsModelAndReportsTheWordInLoudAudio() throws Exception {
        WakeUpClient client = WakeUpClient.getInstance(context, wake);
        // Released before the first initModel, so the -1 check below starts from an unloaded
        // client whatever state getInstance returns.
        client.release();
        assertEquals(-1, client.initModel());
        model("assistant_wakeup", "wakeup.conf", "hello");
        assertEquals(0, client.initModel());
        client.start(wake, null);
        client.writeAudio(pcm(100));
        client.writeAudio(pcm(20000));
        client.writeAudio(pcm(20000));
        client.cancel();
        // Written after cancel. The expected list still holds only two "2002 hello" entries, as
        // many as the loud frames written before cancel.
        client.writeAudio(pcm(-20000));
        client.release();
        // "hello" is the word written into wakeup.conf by model(), and 640 is the frame length in
        // bytes.
        assertEquals(List.of("error 5001", "2001 640", "2002 hello", "2002 hello"), events);
    }

    @Test
    public void commandWordsNeedInitThenDecodeTheUtterance() throws Exception {
        WordClient client = WordClient.getInstance(context, word);
        // Exits first so that start is checked without a loaded model.
        client.exit();
        assertEquals(-1, client.start(null));
        model("assistant_word", "word.conf", "navigate");
        client.init();
        assertEquals(0, client.start(null));
        // A quiet final frame gives the empty string. The loud non-final frame followed by a
        // silent final frame gives "navigate", the word from word.conf.
        assertEquals("", client.decode(pcm(50), 640, true));
        client.decode(pcm(15000), 640, false);
        assertEquals("navigate", client.decode(pcm(0), 640, true));
        assertEquals(0, client.stop());
        assertEquals(-1, client.pause());
        assertEquals(List.of("error 5001", "error 5001", "3001 {}", "3002 navigate"), events);
    }
}
