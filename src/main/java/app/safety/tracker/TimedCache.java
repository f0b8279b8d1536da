/*
 * Collects timestamped items in arrival order, trimming by age on each add and optionally
 * rejecting repeated timestamps or ones too close to the last accepted item. The latest field
 * drives both checks and is set only in add.
 */
package app.safety.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.tracklib.model.TimeStampData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import util.AppUtils;
import util.TrackLog;

/**
 * 按时间缓存的集合
 */
public class TimedCache<T extends TimeStampData> {

    public static final String TAG = "CacheCollection";

    /**
     * Thread-safe queue, oldest at the head and newest at the tail.
     */
    public Queue<T> items = new ConcurrentLinkedQueue<>();

    /**
     * Not reset by clear or drainAll, so later adds are still checked against it.
     */
    public T latest;
    public long expiryMillis;
    public boolean duplicatesAllowed;
    /**
     * 0 or less turns the interval check off.
     */
    public long minInterval = 0;

    public TimedCache(long expiryMillis) {
        this(expiryMillis, true);
    }

    public TimedCache(long expiryMillis, boolean allowDuplicates) {
        this.expiryMillis = expiryMillis;
        this.duplicatesAllowed = allowDuplicates;
    }

    /**
     * Trimming by expiry runs after each insertion, and latest is updated only when an item is
     * accepted.
     */
    public void add(T item) {
        if (item != null && isIntervalOk(item) && isNewEntry(item)) {
            items.add(item);
            AppUtils.trimByExpiry(items, expiryMillis);
            latest = item;
        }
    }

    /**
     * The range is half-open. For items at 100, 200 and 300, the range 100 to 300 returns 100 and
     * 200. A bound of zero or less, or end not after start, returns an empty list.
     */
    public List<T> getBetween(long startTimeStamp, long endTimeStamp) {
        TrackLog.log("[" + TAG + "] startMillis: " + startTimeStamp + " endMillis: " + endTimeStamp + " size: " + items.size());

        List<T> tmp = new LinkedList<>();
        if (startTimeStamp > 0 && endTimeStamp > 0 && endTimeStamp > startTimeStamp) {
            for (T elem : items) {
                if (elem.getTimeStamp() >= startTimeStamp && elem.getTimeStamp() < endTimeStamp) {
                    tmp.add(elem);
                }
            }
        }

        return tmp;
    }

    public List<T> getAll() {
        return new ArrayList<>(items);
    }

    @Nullable
    public T getLatest() {
        return latest;
    }

    public void setExpiryMillis(long expiryMillis) {
        this.expiryMillis = expiryMillis;
    }

    public void setDuplicatesAllowed(boolean duplicatesAllowed) {
        this.duplicatesAllowed = duplicatesAllowed;
    }

    public void setMinInterval(long minInterval) {
        this.minInterval = minInterval;
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void clear() {
        items.clear();
    }

    public List<T> drainAll() {
        List<T> ret = new LinkedList<>();

        while (true) {
            T item = items.poll();
            if (item == null) {
                break;
            }

            ret.add(item);
        }
        return ret;
    }

    /**
     * Judged by the oldest item only, and an empty cache is never expired. For example, an oldest
     * item 1000 ms old with bizExpiry 1000 returns true.
     */
    public boolean isExpired(long bizExpiry) {
        T elem = getOldest();
        if (elem == null) {
            return false;
        }

        return System.currentTimeMillis() - elem.getTimeStamp() >= bizExpiry;
    }

    public long getExpiryMillis() {
        return expiryMillis;
    }

    public long getMinInterval() {
        return minInterval;
    }

    public T getOldest() {
        return items.peek();
    }

    /**
     * Skips the first size - count items. With 5 items and count 2, threshold 3 keeps items 4 and
     * 5. A count at or above size returns all items.
     */
    public List<T> getLastItems(int count) {
        List<T> result = new ArrayList<>(count);
        int counter = 0;
        int threshold = items.size() - count;
        if (threshold < 0) {
            threshold = 0;
        }

        for (T elem : items) {
            counter++;
            if (counter > threshold) {
                result.add(elem);
            }
        }
        return result;
    }

    /**
     * Compares only with the latest accepted item, so an equal timestamp further back in the queue
     * still passes.
     */
    public final boolean isNewEntry(@NonNull T item) {
        return duplicatesAllowed || latest == null || item.getTimeStamp() != latest.getTimeStamp();
    }

    /**
     * With minInterval 1000 and latest at 5000, an item at 5500 is rejected and one at 6000 is
     * kept. Equal or earlier timestamps always pass here.
     */
    public final boolean isIntervalOk(@NonNull T item) {
        if (minInterval <= 0 || latest == null) {
            return true;
        }

        long diff = item.getTimeStamp() - latest.getTimeStamp();
        if (diff > 0 && diff < minInterval) {
            return false;
        }

        return true;
    }
}
