/*
 * One shared slot for the handler of the home tab. The field is volatile, so a handler set or
 * cleared on one thread is seen by callers on another; getHandler returns null whenever no tab has
 * set one, so callers must check before use.
 */
package app.voice;

import org.json.JSONObject;

/**
 * Holds the voice handler of the current home tab, which plays message voice and TTS and ends
 * the driver's work shift.
 */
public final class TabCache {

    /** The home tab's player and shift controls. */
    public interface Handler {
        /** False while the tab cannot play (e.g. in the background). */
        boolean isAvailable();

        /** True when the driver is off work. */
        boolean isClosed();

        void playVoice(String msgId, String voiceUrl, int msgType, String statisticsContent);

        void playTts(String text, int msgType, String msgId, String statisticsContent);

        /** Ends the shift as the forced-offline message's extra asks. */
        void handleEndOff(JSONObject extra);
    }

    private static final TabCache INSTANCE = new TabCache();

    private volatile Handler handler;

    public static TabCache getInstance() {
        return INSTANCE;
    }

    /**
     * The slot may be cleared right after this returns; a caller keeps using the instance it got.
     */
    public Handler getHandler() {
        return handler;
    }

    /** Set by the home tab when it shows; null when it goes away. */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
