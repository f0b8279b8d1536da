package navigation;

/**
 * Receives the navigation's spoken texts.
 */
public interface TtsListener {
}
