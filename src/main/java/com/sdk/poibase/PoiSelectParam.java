/*
 * Carries a POI pick's settings between pages. Its plain fields say what the pick is for and which
 * places are known, and the class is serializable and clonable so it can be passed along and
 * copied for each pick. The caller's callbacks and the search text listener are transient, so
 * after serialization they come back null and must be set again.
 */
package com.sdk.poibase;

import android.app.Activity;

import androidx.annotation.StringRes;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;

/**
 * What a POI pick is for (address type 1 pickup, 2 destination, 3 home, 4 company), where it was
 * entered from, the places already known and the caller's login and user callbacks.
 */
public class PoiSelectParam<M extends PoiSelectParam.ManagerCallback, U extends PoiSelectParam.UserInfoCallback>
        implements Serializable, Cloneable {

    /** Lets the caller sign the user in. */
    public interface ManagerCallback {
        void login(Activity activity, double lat, double lng, String packageName);
    }

    /** The signed-in user, as the caller knows it. */
    public interface UserInfoCallback {
        String getUid();

        String getToken();
    }

    /** A place of the pick: its POI. */
    public static class PoiAddressPair implements Serializable {
        public RpcPoi rpcPoi;

        public PoiAddressPair(RpcPoi rpcPoi) {
            this.rpcPoi = rpcPoi;
        }

        public boolean isValid() {
            // Valid needs a POI with base info at a position other than (0,0); a pair whose POI
            // sits at lat 0, lng 0 fails.
            return rpcPoi != null && rpcPoi.isBaseInfoValid();
        }
    }

    /**
     * One of 1 to 4 as listed above; the default 0 is none of them.
     */
    public int addressType;
    public String entrancePageId;
    public String callerId;
    public String confirmEntrancePage;
    public int entranceDepartureConfirmPageType;
    public String searchHint;
    /** The search text typed so far. */
    public String query;
    @StringRes
    public int toastTextRes;
    public RpcPoiBaseInfo currentAddress;
    public RpcPoiBaseInfo searchTargetAddress;
    public PoiAddressPair startPoiAddressPair;
    public PoiAddressPair endPoiAddressPair;
    /** The caller's listener of the typed search text. */
    public transient Object searchTextCallback;
    public transient M managerCallback;
    public transient U userInfoCallback;

    /**
     * Null when unset or after the param was deserialized.
     */
    public U getUserInfoCallback() {
        return userInfoCallback;
    }

    public boolean hasEndPoi() {
        // True only when the end place exists and its POI passes PoiAddressPair.isValid.
        return endPoiAddressPair != null && endPoiAddressPair.isValid();
    }

    /** A shallow copy: the places and callbacks are shared. */
    @Override
    @SuppressWarnings("unchecked")
    public PoiSelectParam<M, U> clone() {
        try {
            return (PoiSelectParam<M, U>) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
