/*
 * Pushes messages into the home-message service found through ServiceRegistry and records what the
 * TabCache handler is asked to do. The message type and its fields choose between TTS and recorded
 * voice, and each choice carries its own msgType number. A force-offline flag in the extend JSON
 * also ends the shift, and the mute preference silences TTS while leaving recorded voice alone.
 * The handler has to be set before the pushes because playback goes through it.
 */
package app.homemsg;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.didi.sdk.business.api.HomeMsgService;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.voice.MsgFilterRules;
import app.voice.TabCache;
import common.spi.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
public class MsgHelperTest {

    /**
     * Each handler call is recorded as a string in arrival order, and the checks compare the whole
     * ordered list.
     */
    final List<String> calls = new ArrayList<>();

    /**
     * The stub reports itself both available and closed, which is the state under which the checks
     * below expect playback.
     */
    final TabCache.Handler handler = new TabCache.Handler() {
        public boolean isAvailable() { return true; }
        public boolean isClosed() { return true; }
        public void playVoice(String msgId, String voiceUrl, int msgType, String stat) { calls.add("voice " + voiceUrl + " " + msgType); }
        public void playTts(String text, int msgType, String msgId, String stat) { calls.add("tts " + text + " " + msgType); }
        public void handleEndOff(JSONObject extra) { calls.add("endOff " + extra.optString("reason")); }
    };

    @After
    public void tearDown() {
        // TabCache is a singleton, so the handler is cleared after each test to keep it from
        // receiving messages sent by later tests.
        TabCache.getInstance().setHandler(null);
    }

    /**
     * The display text is always "text " plus the id, so the checks can tell when text stands in
     * for a missing tts_text.
     */
    static DriverMsgPayReq req(String id, int type, String tts, String voice, String extend) {
        DriverMsgPayReq req = new DriverMsgPayReq();
        req.msg_id = id;
        req.msg_type = type;
        req.text = "text " + id;
        req.tts_text = tts;
        req.voice_url = voice;
        req.extend = extend;
        return req;
    }

    @Test
    public void receivedMsgIsPlayedByKindAndForceOfflineEndsTheShift() {
        TabCache.getInstance().setHandler(handler);
        HomeMsgService service = ServiceRegistry.getInstance().getService(HomeMsgService.class);
        service.onPushMsg(req("a", 0, null, null, null));
        service.onPushMsg(req("b", 0, "say b", null, null));
        service.onPushMsg(req("c", 2, null, "http://localhost/v.mp3", null));
        service.onPushMsg(req("d", 1, null, null, "{\"driver_force_offline\":1,\"reason\":\"late\"}"));
        // Playback is posted to the main looper, and idling it runs the queued work before the
        // check.
        ShadowLooper.idleMainLooper();
        // Message a, type 0 with no tts_text, speaks its text with msgType 1. Message b, type 0,
        // speaks tts_text with 4, and c, type 2, plays the voice URL with 3. Message d, type 1
        // with force offline, speaks its text with 4 and then calls handleEndOff with the reason
        // "late".
        assertEquals(List.of("tts text a 1", "tts say b 4", "voice http://localhost/v.mp3 3",
                "tts text d 4", "endOff late"), calls);

        // Muted TTS plays nothing; recorded voice still plays.
        calls.clear();
        // commit writes synchronously, so the mute flag is already stored when the next message is
        // pushed.
        RuntimeEnvironment.getApplication().getSharedPreferences(MsgFilterRules.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(MsgFilterRules.KEY_MUTE_TTS, true).commit();
        service.onPushMsg(req("e", 0, "say e", null, null));
        service.onPushMsg(req("f", 2, null, "http://localhost/f.mp3", null));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("voice http://localhost/f.mp3 3"), calls);
    }
}
