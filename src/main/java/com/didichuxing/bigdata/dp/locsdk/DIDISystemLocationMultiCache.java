/*
 * Keeps three bounded histories of platform location fixes behind one shared ReentrantLock. Each
 * raw fix accepted by addSystemLocation goes into systemLocations and is wrapped as a
 * DIDILocation. The wrapped fix then either enters locations through the distance and speed filter
 * or, when the filter rejects it, lands in recentLocations. Before each filtering step both
 * DIDILocation lists are pruned by age and capped at maxLocationCount. getLocationIfFull exposes
 * the newest filtered fix only once enough fixes have built up.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

public class DIDISystemLocationMultiCache {
    /**
     * volatile together with the second null check inside the synchronized block in getInstance
     * lets concurrent first callers create one instance and see it fully constructed.
     */
    public static volatile DIDISystemLocationMultiCache instance = null;

    public final LinkedList<DIDILocation> locations;
    public final LinkedList<DIDILocation> recentLocations;
    public final LinkedList<Location> systemLocations;
    /**
     * The helper methods take this lock themselves and are also called while addFilteredLocation
     * and addSystemLocation already hold it; that nesting works because the lock is reentrant.
     */
    public final ReentrantLock lock;
    public final ApolloProxy.SysLocCacheParams cacheParams;

    private DIDISystemLocationMultiCache() {
        locations = new LinkedList<>();
        systemLocations = new LinkedList<>();
        recentLocations = new LinkedList<>();
        lock = new ReentrantLock();
        cacheParams = ApolloProxy.getSysLocCacheParams();
    }


    public static DIDISystemLocationMultiCache getInstance() {
        if (instance == null) {
            synchronized (DIDISystemLocationMultiCache.class) {
                if (instance == null) {
                    instance = new DIDISystemLocationMultiCache();
                }
            }
        }
        return instance;
    }


    public final void replaceLast(LinkedList<DIDILocation> list, DIDILocation loc) {
        lock.lock();
        try {
            if (!list.isEmpty()) {
                list.removeLast();
                list.add(loc);
            }
        } finally {
            lock.unlock();
        }
    }

    public DIDILocation getLocationIfFull() {
        // With minLocationCount 3, two filtered fixes yield null and a third makes the newest one
        // visible.
        if (locations.size() >= cacheParams.minLocationCount) {
            return peekLast(locations);
        } else {
            return null;
        }
    }

    public final void trimFirst(LinkedList<Location> list, int minSize) {
        lock.lock();
        try {
            while (list.size() > minSize) {
                list.removeFirst();
            }
        } finally {
            lock.unlock();
        }
    }

    public final void trimExpired(LinkedList<DIDILocation> list, int minSize, int maxAge) {
        lock.lock();
        try {
            long now = SystemClock.elapsedRealtime();

            Iterator<DIDILocation> iter = list.iterator();
            while (iter.hasNext()) {
                DIDILocation location = iter.next();
                if (now - location.getElapsedMs() > maxAge) {
                    iter.remove();
                }
            }

            // After the age pass, minSize acts as an upper bound: with minSize 10 and 12 fresh
            // entries, the two oldest are removed.
            while (list.size() > minSize) {
                list.removeFirst();
            }
        } finally {
            lock.unlock();
        }
    }


    /**
     * Returns true when the fix was stored or absorbed and false when it was rejected, so the
     * caller can keep it in recentLocations; throws when the new fix's time is earlier than the
     * last stored one.
     */
    public final boolean addFilteredLocation(final DIDILocation newLoc) throws IllegalStateException {
        lock.lock();
        try {
            if (locations.isEmpty()) {
                // The first fix of an empty history is stored only when its accuracy value exceeds
                // minAccuracy; otherwise it is dropped but still reported as handled.
                if (newLoc.getAccuracy() > cacheParams.minAccuracy) {
                    locations.add(newLoc);
                    return true;
                } else {
                    return true;
                }
            }

            DIDILocation lastLoc = peekLast(locations);
            if (lastLoc == null) {
                throw new IllegalStateException("lastLocation is null");
            }

            double distance = EvilTransform.distance(lastLoc.getLatitude(), lastLoc.getLongitude(), newLoc.getLatitude(), newLoc.getLongitude());
            // Whole seconds by integer division: a 2500 ms gap gives 2.
            long timeDelta = (newLoc.getTime() - lastLoc.getTime()) / 1000;
            if (timeDelta < 0) {
                throw new IllegalStateException("location time back=" + timeDelta);
            }

            // A small move replaces the last entry; a plausible speed appends, anything else is rejected
            if (distance < cacheParams.minDistance) {
                replaceLast(locations, newLoc);
                return true;
            } else if (distance / (timeDelta == 0 ? 1 : timeDelta) < cacheParams.maxSpeed) {
                if (cacheParams.maxPrevCheck <= 0) {
                    locations.add(newLoc);
                    return true;
                }

                DIDILocation lastRecentLoc = peekLast(recentLocations);
                if (lastRecentLoc == null) {
                    locations.add(newLoc);
                    return true;
                }

                double preDistance = EvilTransform.distance(lastRecentLoc.getLatitude(), lastRecentLoc.getLongitude(),
                        newLoc.getLatitude(), newLoc.getLongitude());
                // If the new fix lies closer to the last rejected fix than to the last stored one,
                // it is refused as well; a non-positive maxPrevCheck skips this test.
                if (preDistance < distance) {
                    return false;
                }

                locations.add(newLoc);
                return true;

            } else {
                return false;
            }
        } finally {
            lock.unlock();
        }
    }

    public final DIDILocation peekLast(LinkedList<DIDILocation> list) {
        lock.lock();
        try {
            if (list.size() > 0) {
                return list.getLast();
            }
            return null;
        } finally {
            lock.unlock();
        }
    }

    public ArrayList<Location> getSystemLocations() {
        lock.lock();
        try {
            return new ArrayList<Location>(systemLocations);
        } finally {
            lock.unlock();
        }
    }


    public void addSystemLocation(Location loc) {
        if (!cacheParams.enabled) {
            return;
        }

        if (!Utils.isValidLocation(loc)) {
            LogHelper.logDebug("[DIDILocationHistoryCache] => isDIDILocationCorrect=false");
            return;
        }

        lock.lock();
        try {
            // Trimming runs before the add, so with maxSystemLocations 5 a full list holds six
            // entries afterwards.
            trimFirst(systemLocations, cacheParams.maxSystemLocations);
            systemLocations.add(loc);
        } finally {
            lock.unlock();
        }

        DIDILocation didiLoc = DIDILocation.wrap(loc, "gps", 1, System.currentTimeMillis());

        trimExpired(locations, cacheParams.maxLocationCount, cacheParams.maxLocationAgeMs);
        trimExpired(recentLocations, cacheParams.maxLocationCount, cacheParams.maxRecentAgeMs);

        try {
            // Only rejected fixes go to recentLocations, where the newest one becomes the
            // reference for the maxPrevCheck test on later fixes.
            if (!addFilteredLocation(didiLoc)) {
                lock.lock();
                try {
                    recentLocations.add(didiLoc);
                } finally {
                    lock.unlock();
                }
            }
        } catch (IllegalStateException e) {
            LogHelper.logDebug("[DIDILocationHistoryCache] => addValidDistLocToList IllegalStateException:" + e.getMessage());
        }
    }

    public void clearLocations() {
        lock.lock();
        try {
            locations.clear();
            recentLocations.clear();
        } finally {
            lock.unlock();
        }
    }

    public void clearSystemLocations() {
        lock.lock();
        try {
            systemLocations.clear();
        } finally {
            lock.unlock();
        }
    }
}
