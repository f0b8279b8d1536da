/*
 * The data slice runs from offset over length bytes, as in the engine's send.
 */
package engine;

/**
 * Receives a speech engine's events: the event's name, its JSON and any audio data.
 */
public interface EngineListener {
    void onEvent(String name, String json, byte[] data, int offset, int length);
}
