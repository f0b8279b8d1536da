/*
 * Implemented by NavTtsManager.QueueProvider; callers choose the channel by the method they call,
 * and removeNavHighPriorityTts touches only the navigation channel.
 */
package navtts;

import talrora.TtsCallback;
import tts.TtsBroadcast;

/**
 * Speaks broadcasts on the normal or the navigation voice channel; the callback, when given, is
 * told when the broadcast is done.
 */
public interface NavTtsProvider {
    void onTalroRa(TtsBroadcast broadcast, TtsCallback callback);

    void onNaviTalroRa(TtsBroadcast broadcast, TtsCallback callback);

    /** Drops the navigation broadcasts waiting or playing. */
    void removeNavHighPriorityTts();
}
