/*
 * A mutable text to speak, with a toString that wraps it, so "hi" prints as TtsBroadcast{hi}.
 */
package tts;

/**
 * One text to broadcast by voice.
 */
public class TtsBroadcast {

    public String text;

    public TtsBroadcast(String text) {
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "TtsBroadcast{" + text + "}";
    }
}
