/*
 * Checks the TTS path. A home push message is spoken once the main activity is up. TtsHelper's
 * queue plays tasks one at a time by priority and drops cancelled or unplayable ones. TtsPlayer
 * speaks single tasks and stops them. A global TtsCallback, registered before each test, and
 * per-task listeners all append to one events list, so each assertion checks the exact order of
 * engine events and task events. Queued work runs on the main looper, so nothing is recorded until
 * idleMainLooper.
 */
package app.tts.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.HomeMsgService;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.didi.sdk.foundation.tts.engine.TextToSpeechSynthesizer;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.foundation.tts.queue.Priority;
import com.peltelin.driver.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.spi.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
public class TtsHelperTest {

    /**
     * JUnit creates a new instance for each test, so each test starts with an empty list.
     */
    final List<String> events = new ArrayList<>();

    @Before
    public void listen() {
        // These are engine-level events: every piece of text spoken gives start, then say with the
        // text, then finish; cancel and error come from stop and refused text.
        TtsHelper.registerCallback(new TtsCallback() {
            public void onStart(int id) { events.add("start"); }
            public void onProgress(int id, byte[] bytes, int len) { events.add("say " + new String(bytes, 0, len, StandardCharsets.UTF_8)); }
            public void onFinish(int id) { events.add("finish"); }
            public void onError(int id) { events.add("error"); }
            public void onCancel(int id) { events.add("cancel"); }
        });
    }

    /**
     * Task-level listener labelled with a name, so its starts and ends can be seen wrapping the
     * engine events for that task.
     */
    TtsListener told(String name) {
        return new TtsListener() {
            public void onStart(int id) { events.add(name + " starts"); }
            public void onError(int id) { events.add(name + " fails"); }
            public void onFinish(int id) { events.add(name + " ends"); }
        };
    }

    @Test
    public void homeMessageIsSpokenOnTheHomeScreen() {
        // Runs the activity through create, start and resume so the message arrives while the home
        // screen is showing.
        Robolectric.buildActivity(MainActivity.class).setup();
        DriverMsgPayReq req = new DriverMsgPayReq();
        req.msg_id = "m1";
        req.text = "text m1";
        req.tts_text = "turn left";
        ServiceRegistry.getInstance().getService(HomeMsgService.class).onPushMsg(req);
        // Runs the queued main-looper work; without it the list would still be empty.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("start", "say turn left", "finish"), events);
    }

    @Test
    public void tasksPlayByPriorityOneAtATimeAndCancelledOrUnplayableOnesDont() {
        // All tasks are queued before the looper runs, so the play order comes from priority, not
        // arrival: navi, then the list, then push. The manual task is cancelled before it plays
        // and leaves no events.
        TtsHelper.play("push", Priority.PUSH_MSG, told("push"), null, null, null);
        int manual = TtsHelper.playManualWithListener("manual", told("manual"));
        // The null entry and the 2.5 entry are skipped. "a" and "b" each get their own engine
        // start and finish inside a single list start and list end.
        TtsHelper.playOrderedWithListener(Arrays.asList("a", null, 2.5, "b"), told("list"));
        TtsHelper.playNavi("navi", told("navi"));
        TtsHelper.cancel(manual);
        // Input with no text to speak returns NO_TASK_ID and queues nothing.
        assertEquals(TtsHelper.NO_TASK_ID, TtsHelper.playDefault(2.5));
        assertEquals(TtsHelper.NO_TASK_ID, TtsHelper.playDefault(Arrays.asList(null, 1.5)));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("navi starts", "start", "say navi", "finish", "navi ends",
                "list starts", "start", "say a", "finish", "start", "say b", "finish", "list ends",
                "push starts", "start", "say push", "finish", "push ends"), events);
    }

    @Test
    public void engineSpeaksOneTaskAndStopCancelsIt() {
        TtsPlayer.PlayerListener player = new TtsPlayer.PlayerListener() {
            public void onStart(int id) { events.add("player start " + id); }
            public void onError(int id) { events.add("player error " + id); }
            public void onFinish(int id) { events.add("player finish " + id); }
        };
        // speak returns true and the task is at once STATUS_SPEAKING. It turns STATUS_IDLE after
        // the looper runs.
        assertTrue(TtsPlayer.INSTANCE.speak("hello", 7, player));
        assertEquals(Integer.valueOf(TextToSpeechSynthesizer.STATUS_SPEAKING), TtsPlayer.INSTANCE.getTaskStatus(7));
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(TextToSpeechSynthesizer.STATUS_IDLE), TtsPlayer.INSTANCE.getTaskStatus(7));

        TtsPlayer.INSTANCE.speak("bye", 8, player);
        // stop cancels task 8. The callback gets cancel, and the player listener gets finish, not
        // error.
        TtsPlayer.INSTANCE.stop();
        // Empty text is refused: speak returns false, and both the callback and the player
        // listener get an error.
        assertFalse(TtsPlayer.INSTANCE.speak("", 9, player));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("start", "say hello", "finish", "player finish 7",
                "cancel", "player finish 8", "error", "player error 9"), events);
    }
}
