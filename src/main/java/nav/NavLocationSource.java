/*
 * Turns navigation fixes into LocationResult objects for one engine location observer.
 * onLocationChanged drops errored and null fixes, fixes that fail isGpsOrVdrProvider, and
 * near-duplicates. It records each accepted fix globally, converts it, pushes it to the observer
 * and keeps it as lastLocation. lastLocation is shared state: it supplies the altitude when a fix
 * reports zero and is the baseline for duplicate detection. It is refreshed from the
 * LatestLocationListener on each getLastLocationResult call and reset whenever the observer is set
 * or removed.
 */
package nav;

import com.didi.hawaii.log.HWLog;

import locationapi.LocationProvider;
import locationdata.LocationResult;
import navigation.NavigationGlobal;
import navigation.LatestLocationListener;
import navigation.NavLocation;

public class NavLocationSource implements LocationProvider {

    /**
     * Window, in the units of NavLocation.timestamp, within which a fix at the same location as
     * the last one is dropped.
     */
    public static final int MIN_LOCATION_INTERVAL_MS = 700;

    public LatestLocationListener locationSource = null;
    public com.didi.hawiinav.location.sixydjlkwu_2 locationObserver;

    public NavLocation lastLocation;

    public final LocationResult buildLocationResult(NavLocation loc) {
        // Returns null for a null fix or one that fails isGpsOrVdrProvider, so callers must handle
        // null.
        if (loc != null && loc.isGpsOrVdrProvider()) {
            LocationResult locationResult = new LocationResult();
            locationResult.coordType = 2;
            locationResult.latitude = loc.getLatitude();
            locationResult.longitude = loc.getLongitude();
            locationResult.speed = loc.getSpeed();
            locationResult.accuracy = loc.getAccuracy();
            locationResult.horizontalAccuracy = loc.getAccuracy();
            locationResult.altitude = loc.getAltitude();
            locationResult.bearing = loc.getBearing();
            locationResult.time = loc.getTime();
            locationResult.verticalAccuracy = loc.getVerticalAccuracy();
            locationResult.bearingAccuracy = loc.getBearingAccuracy();
            locationResult.locTime = loc.getTime();
            locationResult.locType = loc.getLocType();
            locationResult.timestamp = loc.timestamp;
            locationResult.latOffset = loc.latOffset;
            locationResult.lngOffset = loc.lngOffset;
            locationResult.speedAccuracy = loc.speedAccuracy;
            locationResult.altitudeAccuracy = loc.altitudeAccuracy;
            locationResult.satellites = loc.satellites;
            locationResult.mock = loc.mock;
            // An altitude within 0.00001 of zero counts as zero. For example, a fix at 0.0 after
            // one at 35.2 is given 35.2. When called from onLocationChanged, lastLocation is still
            // the previous fix.
            if (null != lastLocation && Math.abs(loc.getAltitude()) < 0.00001) { // 高度为0
                //继承上一个高度
                locationResult.altitude  = lastLocation.getAltitude();
            }

            final String locationSource = loc.getSource();
            String s1 = com.didichuxing.bigdata.dp.locsdk.DIDILocation.l;
            HWLog.sixhqfzznde("hw", "getLocationResult_s1=" + locationSource + ",s2=" + s1);
            if (loc.getSource().equals(com.didichuxing.bigdata.dp.locsdk.DIDILocation.m)) {
                locationResult.sourceType = 1;
            } else if (loc.getSource().equals(com.didichuxing.bigdata.dp.locsdk.DIDILocation.n)) {
                locationResult.sourceType = 2;
            }

            // These ifs are not chained to the first pair, so when the source equals several of
            // these DIDILocation constants the last match decides. A source equal to none keeps
            // whatever sourceType LocationResult starts with.
            if (loc.getSource().equals(com.didichuxing.bigdata.dp.locsdk.DIDILocation.o)) {
                locationResult.sourceType = 3;
            }

            if (loc.getSource().equals(com.didichuxing.bigdata.dp.locsdk.DIDILocation.p)) {
                locationResult.sourceType = 3;
            }

            if (loc.getSource().equals(com.didichuxing.bigdata.dp.locsdk.DIDILocation.t)) {
                locationResult.sourceType = 3;
            }

            if (loc.getSource().equals(com.didichuxing.bigdata.dp.locsdk.DIDILocation.u)) {
                locationResult.sourceType = 3;
            }

            if (loc.getSource().equals(s1)) {
                locationResult.sourceType = 4;
            }

            return locationResult;
        }
        return null;
    }

    public void setLocationSource(LatestLocationListener src) {
        locationSource = src;
    }

    @Override
    public double getAccuracy() {
        LocationResult locationResult = getLastLocationResult();
        if (locationResult == null) {
            return 0;
        }
        // 0 when no location is known.
        return locationResult.accuracy;
    }

    public void onLocationChanged(NavLocation loc, final int errorCode, final String errorInfo) {

        if (errorCode != 0) {
            return;
        }
        if (loc == null) {
            return;
        }
        if (!loc.isGpsOrVdrProvider()) {
            return;
        }

        // Drops a fix only when all three hold, e.g. timestamp 1000 then 1500 is 500 < 700. A
        // timestamp of 0 or less never counts as a duplicate.
        if (lastLocation != null && loc.timestamp > 0 &&
                loc.timestamp - lastLocation.timestamp < MIN_LOCATION_INTERVAL_MS &&
                lastLocation.isSameLocation(loc)) {

            // A fix older than the last gives a negative difference, e.g. 1800 after 2000 is -200,
            // so it is also dropped when the location matches.
            HWLog.sixhqfzznde("hw", "onLocationChanged return.");
            return;
        }

        NavigationGlobal.addGpsPoint(loc);

        // Converted before lastLocation is replaced, so a zero altitude is taken from the previous
        // fix and not from this one.
        LocationResult curLoc = buildLocationResult(loc);
        lastLocation = loc;
        // If no observer is set, the fix is still kept as lastLocation but not delivered.
        if (null != locationObserver && curLoc != null) {
            locationObserver.sixydjlkwu(curLoc);
        } else {
            HWLog.sixhqfzznde("hw", "mLocationObserver == null && loc == null");
        }
    }

    @Override
    public void setObserver(com.didi.hawiinav.location.sixydjlkwu_2 observer) {
        // The next fix is then not compared with, or given the altitude of, a fix from before the
        // switch, unless getLastLocationResult refills lastLocation first.
        lastLocation = null;
        locationObserver = observer;
    }

    @Override
    public LocationResult getLastLocationResult() {

        if (null != locationSource) {
            // Prefers the listener's latest fix and stores it, which also moves the baseline for
            // duplicate filtering in onLocationChanged.
            NavLocation latestLocation = locationSource.getLatestLocation();
            if (latestLocation != null) {
                lastLocation = latestLocation;
            }
        }
        NavLocation ret = lastLocation;
        if (ret != null) {
            return buildLocationResult(ret);
        }

        return null;
    }

    @Override
    public void removeObserver(com.didi.hawiinav.location.sixydjlkwu_2 observer) {
        locationObserver = null;
        lastLocation = null;
    }
}
