/*
 * Fills the home tab's handler by handing work to shared players: recorded voice goes to
 * AudioPlayerHub and text to TtsHelper, both at push-message priority. Availability follows the
 * tab's lifecycle, and an end-off request goes to every on-line state listener in the shared
 * OnlineStateBusinessService.
 */
package app.voice;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.business.api.VoiceTask;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.msg_audio_player.AudioPlayerHub;
import com.didi.sdk.foundation.tts.queue.Priority;

import org.json.JSONObject;

import app.tts.support.TtsHelper;

/**
 * The home tab's TabCache handler: while the tab is started, a message's recorded voice plays
 * through the voice player hub (cached or downloaded) and its text is spoken through the TTS queue
 * at push-message priority. A forced end of shift is told to the on-line state listeners; the
 * shift's own state belongs to the work-mode screens, so the driver counts as at work here.
 */
public final class TabVoiceHandler implements TabCache.Handler {

    public static final String EXTRA_END_OFF = "end_off_extra";

    private final LifecycleOwner tab;

    public TabVoiceHandler(LifecycleOwner tab) {
        this.tab = tab;
    }

    @Override
    public boolean isAvailable() {
        // STARTED and RESUMED count as available; once the tab is stopped its state drops to
        // CREATED and this turns false.
        return tab.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public void playVoice(String msgId, String voiceUrl, int msgType, String statisticsContent) {
        AudioPlayerHub.getInstance().play(msgId, voiceUrl, VoiceTask.PRIORITY_PUSH_MSG, statisticsContent);
    }

    @Override
    public void playTts(String text, int msgType, String msgId, String statisticsContent) {
        TtsHelper.play(text, Priority.PUSH_MSG, null, msgId, null, statisticsContent);
    }

    @Override
    public void handleEndOff(JSONObject extra) {
        Bundle bundle = new Bundle();
        // extra must be non-null; its JSON text travels under EXTRA_END_OFF so that listeners can
        // parse it back.
        bundle.putString(EXTRA_END_OFF, extra.toString());
        // With no registered listeners the end-off reaches no one; each listener gets the same
        // bundle and false.
        for (OnlineStateBusinessServiceProvider.OnlineStateListener listener
                : OnlineStateBusinessService.getInstance().listeners) {
            listener.onEndOff(false, bundle);
        }
    }
}
