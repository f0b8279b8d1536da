/*
 * Callers send named commands with JSON and a slice of a byte array (offset, then length bytes)
 * and get the answers through the listeners they add.
 */
package engine;

/**
 * A speech engine driven by named commands, each with JSON parameters and optional audio data; it
 * answers with events to its listeners.
 */
public interface Engine {
    void send(String name, String json, byte[] data, int offset, int length);

    void addListener(EngineListener listener);

    void removeListener(EngineListener listener);
}
