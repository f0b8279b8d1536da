/*
 * A first-in-first-out buffer that holds at most capacity items. Adding to a full buffer drops the
 * oldest items first and reports each one to an optional listener. The contents are kept in one
 * public deque, and every method reads or changes it directly.
 */
package app.safety.tracker;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class BoundedBuffer<T> {
    public interface EvictionListener<T> {
        void onEvicted(T evicted);
    }

    public Deque<T> buffer = new LinkedList<>();
    public int capacity;
    public EvictionListener<T> evictionListener;

    /**
     * A null listener leaves the field null, and add then drops evicted items without reporting
     * them.
     */
    public BoundedBuffer(int capacity, EvictionListener<T> evictionListener) {
        this(capacity);
        if (evictionListener != null){
            this.evictionListener = evictionListener;
        }
    }

    /**
     * A capacity of zero or less is ignored, and the field stays 0.
     */
    public BoundedBuffer(int capacity) {
        if(capacity > 0) {
            this.capacity = capacity;
        }
    }

    /**
     * Null items are ignored. With capacity 3 and items a, b, c held, adding d evicts a, then
     * appends d. With capacity 0, the isEmpty check ends the loop, so the buffer keeps only the
     * newest item.
     */
    public void add(T item) {
        if (item != null) {
            while (!buffer.isEmpty() && buffer.size() >= capacity) {
                T evicted = buffer.poll();
                if (evictionListener != null) {
                    evictionListener.onEvicted(evicted);
                }
            }
            buffer.add(item);
        }
    }

    public List<T> getAll() {
        return new ArrayList<>(buffer);
    }

    /**
     * Polls until poll returns null. Add never stores null, so the loop ends once the buffer is
     * empty, and the items come back oldest first.
     */
    public List<T> drainAll() {
        List<T> ret = new ArrayList<>(buffer.size());
        while (true) {
            T item = buffer.poll();
            if (item == null) {
                break;
            }
            ret.add(item);
        }
        return ret;
    }

    public int size() {
        return buffer.size();
    }

    public void clear() {
        buffer.clear();
    }

    public T peekFirst() {
        return buffer.peek();
    }

    public T takeFirst() {
        return buffer.pollFirst();
    }
    
    public T peekLast() {
        return buffer.peekLast();
    }
    
}
