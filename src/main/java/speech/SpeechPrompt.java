/*
 * An immutable voice prompt carrying a type code, the text, an audio path and an extra string.
 */
package speech;

/**
 * One voice prompt: a text to speak, or an audio asset to play.
 */
public class SpeechPrompt {

    public final int type;
    public final String text;
    public final String audioPath;
    public final String extra;

    public SpeechPrompt(int type, String text, String audioPath, String extra) {
        this.type = type;
        this.text = text;
        this.audioPath = audioPath;
        this.extra = extra;
    }

    /**
     * Text-only shortcut: type 0, with audioPath and extra both empty strings.
     */
    public SpeechPrompt(String text) {
        this(0, text, "", "");
    }
}
