/*
 * Subclasses call emit to pass one event to every registered listener, on the caller's thread, in
 * the order the listeners were added.
 */
package engine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps an engine's listeners and tells them its events.
 */
public abstract class BaseEngine implements Engine {

    /**
     * Copy-on-write, so a listener may add or remove listeners during emit; that emit goes on over
     * the list as it stood when it began.
     */
    private final List<EngineListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(EngineListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(EngineListener listener) {
        listeners.remove(listener);
    }

    protected void emit(String name, String json, byte[] data, int offset, int length) {
        for (EngineListener listener : listeners) {
            listener.onEvent(name, json, data, offset, length);
        }
    }
}
