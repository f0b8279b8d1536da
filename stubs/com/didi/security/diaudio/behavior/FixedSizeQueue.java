// Stand-in for the audio liveness SDK's FixedSizeQueue (com.didi.security.diaudio.behavior): keeps the
// latest items up to its size, dropping the oldest.
package com.didi.security.diaudio.behavior;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class FixedSizeQueue<T> {
    private final int size;
    private final ArrayDeque<T> items = new ArrayDeque<>();

    public FixedSizeQueue(int size) {
        this.size = size;
    }

    public synchronized void add(T item) {
        if (items.size() >= size) {
            items.pollFirst();
        }
        items.addLast(item);
    }

    public synchronized List<T> snapshot() {
        return new ArrayList<>(items);
    }

    public synchronized void clear() {
        items.clear();
    }
}
