package app.speech.callback;

/**
 * The listener a speech task's state (TaskState) carries for its synthesis.
 */
public interface SynthCallback {
}
