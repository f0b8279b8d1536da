/*
 * Checks the order in which TtsPlayer speaks queued text and when it stays silent. A registered
 * TtsCallback turns each played chunk back into a string, and the main looper is idled so queued
 * playback runs. Text that starts with "#" is spoken first without its marker, and a callback runs
 * after its own text. removeNavHighPriorityTts drops the queued "#" entries. While the voice
 * assistant is active and voice shielding is on, text is not spoken.
 */
package talrora;

import static org.junit.Assert.assertEquals;

import com.didi.map.sdk.assistant.business.VoiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.tts.support.TtsCallback;
import app.tts.support.TtsHelper;
import logging.LocationConfig;

@RunWith(RobolectricTestRunner.class)
public class TtsPlayerTest {

    final List<String> spoken = new ArrayList<>();

    /**
     * Both flags are static, so they are reset after every test, even one whose assertion failed.
     */
    @After
    public void tearDown() {
        VoiceManager.getInstance().setVoiceAssistantActive(false);
        LocationConfig.setShieldVoice(false);
    }

    @Test
    public void broadcastsGoToTheirChannelUnlessTheAssistantShieldsThem() {
        TtsHelper.registerCallback(new TtsCallback() {
            public void onStart(int id) { }
            // bytes holds len bytes of UTF-8 text, and decoding them records what was played.
            public void onProgress(int id, byte[] bytes, int len) { spoken.add(new String(bytes, 0, len, StandardCharsets.UTF_8)); }
            public void onFinish(int id) { }
            public void onError(int id) { }
            public void onCancel(int id) { }
        });
        TtsPlayer.playText("fare updated");
        TtsPlayer.playText("#turn left");
        TtsPlayer.playTextWithCallback("arrived", () -> spoken.add("done"));
        ShadowLooper.idleMainLooper();
        // "fare updated" was queued first but is spoken last, after the "#" entry and the entry
        // with a callback.
        assertEquals(List.of("turn left", "arrived", "done", "fare updated"), spoken);

        spoken.clear();
        TtsPlayer.playText("#keep right");
        // Removes the queued "#keep right" before the looper runs, so it is never spoken.
        TtsPlayer.removeNavHighPriorityTts();
        VoiceManager.getInstance().setVoiceAssistantActive(true);
        LocationConfig.setShieldVoice(true);
        TtsPlayer.playText("shielded");
        // Turning shielding off again lets "spoken" through, even though the assistant stays
        // active.
        LocationConfig.setShieldVoice(false);
        TtsPlayer.playText("spoken");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("spoken"), spoken);
    }
}
