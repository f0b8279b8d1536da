/*
 * getProvider returns one shared QueueProvider. It sends normal broadcasts to TtsHelper at
 * PUSH_MSG priority and navigation broadcasts through playNaviWithEvent, keeping each navigation
 * task id until that task finishes or fails, so removeNavHighPriorityTts can cancel every one
 * still pending.
 */
package navtts;

import com.didi.sdk.foundation.tts.queue.Priority;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.tts.support.TtsHelper;
import app.tts.support.TtsListener;
import talrora.TtsCallback;
import tts.TtsBroadcast;

/**
 * Holds the provider that speaks navigation broadcasts; broadcasts go to the app's TTS queue: the
 * normal channel at push-message priority, the navigation channel at NAVI priority.
 */
public final class NavTtsManager {

    private static final NavTtsManager INSTANCE = new NavTtsManager();

    private final NavTtsProvider provider = new QueueProvider();

    public static NavTtsManager getInstance() {
        return INSTANCE;
    }

    public NavTtsProvider getProvider() {
        return provider;
    }

    /** Speaks through TtsHelper; keeps the ids of navigation broadcasts until they end. */
    static final class QueueProvider implements NavTtsProvider {

        /**
         * A concurrent set, so ids removed by finish callbacks while the cancel loop runs don't
         * break its iteration.
         */
        private final Set<Integer> navIds = ConcurrentHashMap.newKeySet();

        @Override
        public void onTalroRa(TtsBroadcast broadcast, TtsCallback callback) {
            TtsHelper.playWithPriorityListener(broadcast.text, Priority.PUSH_MSG, done(callback, false));
        }

        @Override
        public void onNaviTalroRa(TtsBroadcast broadcast, TtsCallback callback) {
            int id = TtsHelper.playNaviWithEvent(broadcast.text, done(callback, true), null);
            // NO_TASK_ID means nothing was queued, so there is nothing to cancel later.
            if (id != TtsHelper.NO_TASK_ID) {
                navIds.add(id);
            }
        }

        @Override
        public void removeNavHighPriorityTts() {
            for (Integer id : navIds) {
                TtsHelper.cancel(id);
            }
            // Cleared after cancelling, so the next call starts from an empty set even for ids
            // that no callback removed.
            navIds.clear();
        }

        private TtsListener done(final TtsCallback callback, final boolean nav) {
            return new TtsListener() {
                @Override
                public void onStart(int id) {
                }

                @Override
                public void onError(int id) {
                    // An error counts as the end, so the callback hears onDone either way and the
                    // id leaves the set.
                    onFinish(id);
                }

                @Override
                public void onFinish(int id) {
                    if (nav) {
                        navIds.remove(id);
                    }
                    if (callback != null) {
                        callback.onDone();
                    }
                }
            };
        }
    }
}
