// Stands in for the map SDK's BoundedQueue (com.didi.hawaii.utils): keeps the newest items up to
// its capacity, dropping the oldest.
package com.didi.hawaii.utils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class BoundedQueue<T> {

    private final int capacity;
    private final ArrayDeque<T> items = new ArrayDeque<>();

    public BoundedQueue(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void add(T item) {
        if (items.size() == capacity) {
            items.removeFirst();
        }
        items.addLast(item);
    }

    public synchronized void clear() {
        items.clear();
    }

    /** Oldest first. */
    public synchronized List<T> toList() {
        return new ArrayList<>(items);
    }
}
