/*
 * Tracks remaining and distance figures for route segments keyed by position, plus a default
 * segment for the route as a whole, and records when they last changed. INVALID_VALUE in either
 * field marks a segment invalid; advanceTo invalidates segments at or before the current step and
 * resets later ones from the route, while updateSegment and updateDefaultSegment refuse to touch
 * invalid segments. Each accepted update goes through markDirty, which sets the dirty flag and the
 * timestamp, and advanceTo clears the flag again.
 */
package app.navigation;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.didi.hawaii.utils.HWSystem;

import java.util.HashMap;
import java.util.Map;

import navi.route.Route;

public final class SegmentTracker {
    public static final int INVALID_VALUE = Integer.MIN_VALUE;
    @NonNull
    public final Segment defaultSegment;
    @SuppressLint("UseSparseArrays")
    public final Map<Integer, Segment> segments;
    public final Route config;
    /**
     * Starts at -1 before any advanceTo call; volatile so a write from one thread becomes visible
     * to readers on others.
     */
    public volatile int currentStep;
    public boolean dirty;
    public long lastUpdate;

    public SegmentTracker(Route route) {
        this.currentStep = -1;
        this.segments = new HashMap<>();
        this.config = route;

        // With tags the default remaining value is the tag count itself; otherwise it is
        // stopMinutes in seconds, e.g. 5 minutes gives 300.
        if (route.tagCount > 0) {
            this.defaultSegment = new Segment(-1, route.tagCount, route.totalDistance);
            return;
        }

        this.defaultSegment = new Segment(-1, route.stopMinutes * 60, route.totalDistance);
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public void resetDefaultSegment() {
        // Always uses stopMinutes * 60, even when the constructor seeded the default segment from
        // tagCount.
        this.defaultSegment.update(this.config.stopMinutes * 60, this.config.totalDistance);
    }

    public void advanceTo(int step) {
        this.dirty = false;
        this.currentStep = step;

        for (Map.Entry<Integer, Segment> entry : this.segments.entrySet()) {
            Segment value = entry.getValue();

            if (value != null) {
                // Example: with step 3, segments keyed 1 to 3 are invalidated and key 4 is reset
                // to the route's defaults.
                if (entry.getKey() <= this.currentStep) {
                    Segment.setDistance(value, INVALID_VALUE);
                    Segment.setRemaining(value, INVALID_VALUE);
                } else {
                    value.update(this.config.stopMinutes * 60, this.config.totalDistance);
                }
            }
        }
    }

    public void clearSegments() {
        this.segments.clear();
    }

    public Segment getDefaultSegment() {
        return this.defaultSegment;
    }

    public long getLastUpdate() {
        return this.lastUpdate;
    }

    public Segment getSegment(int position) {
        return this.segments.get(position);
    }

    public boolean updateDefaultSegment(int remaining, int distance) {
        // Once invalid, the default segment stays so here; only resetDefaultSegment gives it real
        // values again.
        if (this.defaultSegment.isInvalid()) {
            return false;
        }

        markDirty();
        Segment.setRemaining(this.defaultSegment, remaining);
        Segment.setDistance(this.defaultSegment, distance);
        return true;
    }

    public boolean updateSegment(int position, int remaining, int distance) {
        Segment segment = this.segments.get(position);
        if (segment == null || segment.isInvalid()) {
            return false;
        }

        markDirty();
        Segment.setDistance(segment, distance);
        Segment.setRemaining(segment, remaining);
        return true;
    }

    public final void markDirty() {
        if (!this.dirty) {
            this.dirty = true;
        }

        this.lastUpdate = HWSystem.currentTime();
    }

    public static class Segment {
        public final int id;
        public int remaining;
        public int distance;

        public Segment(int id, int remaining, int distance) {
            this.id = id;
            this.remaining = remaining;
            this.distance = distance;
        }

        public static int setDistance(Segment segment, int distance) {
            segment.distance = distance;
            return distance;
        }

        public static int setRemaining(Segment segment, int remaining) {
            segment.remaining = remaining;
            return remaining;
        }

        public void update(int remaining, int distance) {
            this.remaining = remaining;
            this.distance = distance;
        }

        public boolean isInvalid() {
            return this.remaining == INVALID_VALUE || this.distance == INVALID_VALUE;
        }

        public int getId() {
            return this.id;
        }

        /**
         * Returns 0 for an invalid segment, so callers must use isInvalid to tell an invalid
         * segment from a real zero.
         */
        public int getDistance() {
            if (isInvalid()) {
                return 0;
            } else {
                return this.distance;
            }
        }

        public int getRemaining() {
            if (isInvalid()) {
                return 0;
            } else {
                return this.remaining;
            }
        }
    }
}
