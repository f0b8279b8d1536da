/*
 * Every start variant ends in open. open writes the shared static fields, builds the intent with
 * page and request code, and starts AddressActivity from the fragment when one is given. Variants
 * that take flags, modes, tags or suggestions forward to the plain start for their page. The
 * request methods wrap CityCacheStore and CommonAddressModel and report through RpcResultCallback.
 */
package com.sdk.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sdk.address.address.AddressException;
import com.sdk.address.address.DidiAddressTheme;
import com.sdk.address.city.CityParam;
import com.sdk.address.util.ServerUrls;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCities;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.ArrayList;

import address.AddressApi;
import address.AddressViewStore;
import address.city.CityCacheStore;
import poi.rpc.RpcResultCallback;
import sc0.CommonAddressModel;

/**
 * The app's AddressApi: each start opens AddressActivity on its page (the POI pick page, the commute
 * page for an AddressParam, or the city list) for a result under the request code; the requests go
 * to the city and POI services. The page reads its parameters and the theme from here, as the last
 * start left them.
 */
public class AddressApiImpl implements AddressApi {

    /**
     * Keys of the result intent: the confirmed POI and the commute page's backup state.
     */
    public static final String RESULT_POI = "result_poi_data";
    public static final String RESULT_BACKUP = "result_backup_enabled";

    /**
     * Written by open and saveSelectParam and read by AddressActivity. It holds a PoiSelectParam,
     * an AddressParam or a CityParam, depending on the page.
     */
    static Object pageParam;
    /**
     * Copied from the starting instance; null when that instance has no theme.
     */
    static DidiAddressTheme pageTheme;

    /**
     * Null from the no-arg constructor, in which case the background colour and the transition are
     * skipped.
     */
    private final DidiAddressTheme theme;

    public AddressApiImpl() {
        this(null);
    }

    public AddressApiImpl(DidiAddressTheme theme) {
        this.theme = theme;
    }

    /**
     * The static fields are set first, so AddressActivity.onCreate reads this call's values.
     */
    private void open(Activity activity, Fragment fragment, int page, Object param, int reqCode) {
        pageParam = param;
        pageTheme = theme;
        // When both are given, the activity wins. requireActivity throws if the fragment has no
        // activity.
        Activity host = activity != null ? activity : fragment.requireActivity();
        Intent intent = new Intent(host, AddressActivity.class)
                .putExtra(AddressActivity.EXTRA_PAGE, page)
                .putExtra(AddressActivity.EXTRA_REQUEST_CODE, reqCode);
        // Starting from the fragment returns the result to the fragment, not to its activity.
        if (fragment != null) {
            fragment.startActivityForResult(intent, reqCode);
        } else {
            activity.startActivityForResult(intent, reqCode);
        }
        if (theme != null) {
            // Applied right after the start, which is where Android expects the transition
            // override.
            host.overridePendingTransition(theme.enterPageAnim, theme.exitPageAnim);
        }
    }

    @Override
    public void startAddressActivity(Activity activity, AddressParam param, int reqCode) throws AddressException {
        // An AddressParam always opens the commute page.
        open(activity, null, AddressActivity.PAGE_COMMUTE, param, reqCode);
    }

    @Override
    public void startAddressActivityFlag(Activity activity, AddressParam param, int reqCode, boolean flag) throws AddressException {
        // Opens the same commute page as startAddressActivity.
        startAddressActivity(activity, param, reqCode);
    }

    @Override
    public void startAddressRecSug(Activity activity, AddressParam param, int reqCode, RpcRecSug sug) throws AddressException {
        startAddressActivity(activity, param, reqCode);
    }

    @Override
    public void startAddressWithRecSug(Activity activity, AddressParam param, int reqCode, boolean flag, RpcRecSug sug) throws AddressException {
        startAddressActivity(activity, param, reqCode);
    }

    @Override
    public void startAddressFragment(Fragment fragment, AddressParam param, int reqCode) throws AddressException {
        open(null, fragment, AddressActivity.PAGE_COMMUTE, param, reqCode);
    }

    @Override
    public void startAddressFragmentFlag(Fragment fragment, AddressParam param, int reqCode, boolean flag) throws AddressException {
        startAddressFragment(fragment, param, reqCode);
    }

    @Override
    public void startAddressFragmentRecSug(Fragment fragment, AddressParam param, int reqCode, RpcRecSug sug) throws AddressException {
        startAddressFragment(fragment, param, reqCode);
    }

    @Override
    public void startAddressFragmentWithRecSug(Fragment fragment, AddressParam param, int reqCode, boolean flag, RpcRecSug sug) throws AddressException {
        startAddressFragment(fragment, param, reqCode);
    }

    @Override
    public void startCityFragment(Fragment fragment, CityParam param, int reqCode, boolean isOnlyEditMode) {
        // City starts open the city list page, with the CityParam as the page param.
        open(null, fragment, AddressActivity.PAGE_CITY, param, reqCode);
    }

    @Override
    public void startCityFragmentSimple(Fragment fragment, CityParam param, int reqCode) {
        startCityFragment(fragment, param, reqCode, false);
    }

    @Override
    public void startCityActivity(Activity activity, CityParam param, int reqCode) {
        open(activity, null, AddressActivity.PAGE_CITY, param, reqCode);
    }

    @Override
    public void startCityActivityFlag(Activity activity, CityParam param, int reqCode, boolean isOnlyEditMode) {
        startCityActivity(activity, param, reqCode);
    }

    @Override
    public void startPoiSelectActivityMode(Activity activity, PoiSelectParam param, int reqCode, boolean isOnlyEditMode) throws AddressException {
        startPoiSelectActivity(activity, param, reqCode, isOnlyEditMode);
    }

    @Override
    public void startPoiSelectFragmentOption(Fragment fragment, PoiSelectParam param, int reqCode, boolean isOnlyEditMode) throws AddressException {
        startPoiSelectFragment(fragment, param, reqCode, isOnlyEditMode);
    }

    @Override
    public void startPoiSelectSimple(Activity activity, PoiSelectParam param, int reqCode) throws AddressException {
        // The simple POI start is the activity start with edit mode off.
        startPoiSelectActivity(activity, param, reqCode, false);
    }

    @Override
    public void startPoiSelectWithFlag(Activity activity, PoiSelectParam param, int reqCode, boolean isDefaultMode) throws AddressException {
        startPoiSelectActivity(activity, param, reqCode, false);
    }

    @Override
    public void startPoiSelectFragment(Fragment fragment, PoiSelectParam param, int reqCode, boolean isOnlyEditMode) throws AddressException {
        // Only a null param is rejected here; a fragment without an activity fails later in open.
        if (param == null) {
            throw new AddressException("PoiSelectParam is null");
        }
        open(null, fragment, AddressActivity.PAGE_POI, param, reqCode);
    }

    @Override
    public void startPoiSelectFragmentFlag(Fragment fragment, PoiSelectParam param, int reqCode, boolean isOnlyEditMode) throws AddressException {
        startPoiSelectFragment(fragment, param, reqCode, isOnlyEditMode);
    }

    @Override
    public void startPoiSelectActivityFlag(Activity activity, PoiSelectParam param, int reqCode, boolean isOnlyEditMode) throws AddressException {
        startPoiSelectActivity(activity, param, reqCode, isOnlyEditMode);
    }

    @Override
    public void startPoiSelectActivity(Activity activity, PoiSelectParam param, int reqCode, boolean isOnlyEditMode) throws AddressException {
        // Thrown before open, so a rejected start leaves the static fields as the last start set
        // them.
        if (activity == null || param == null) {
            throw new AddressException("activity or PoiSelectParam is null");
        }
        open(activity, null, AddressActivity.PAGE_POI, param, reqCode);
    }

    @Override
    public void startPoiSelectForResult(Context context, int reqCode, PoiSelectParam param) {
        // A context that is not an Activity opens nothing and reports nothing.
        if (context instanceof Activity) {
            open((Activity) context, null, AddressActivity.PAGE_POI, param, reqCode);
        }
    }

    @Override
    public void startPoiSelectWithTag(Activity activity, PoiSelectParam param, int reqCode, String tag) {
        // The request code is bound in AddressViewStore first. The tag is stored only when the
        // store then has this code selected.
        AddressViewStore store = AddressViewStore.getInstance();
        store.bindId(reqCode);
        if (store.selectedId == reqCode) {
            store.setSelectedTag(tag);
        }
        open(activity, null, AddressActivity.PAGE_POI, param, reqCode);
    }

    @Override
    public void startPoiSelectForFragment(Fragment fragment, PoiSelectParam param, int reqCode) throws AddressException {
        startPoiSelectFragment(fragment, param, reqCode, false);
    }

    /** The city list, cached per app version: the cached copy answers when the city service fails. */
    @Override
    public void requestCityList(Context context, int bizCode, boolean requestFirstLevel, boolean requestHotCity, int reqCode,
                                RpcResultCallback<ArrayList<RpcCity>> callback) {
        // Each request gets a new cache store. A good reply is saved to it, and on failure its
        // cached copy is tried.
        final CityCacheStore store = new CityCacheStore(context);
        store.fetchCities(1, bizCode, new RpcResultCallback<RpcCities>() {
            @Override
            public void handleSuccess(RpcCities cities) {
                // Success needs a reply, errno 0 and a list. The list is cached before the caller
                // hears it.
                if (cities != null && cities.errno == 0 && cities.cities != null) {
                    store.saveCities(cities);
                    callback.onSuccess(cities.cities);
                } else {
                    // Any other reply takes the failure path, with errmsg or "no city list" as the
                    // message, so a cached list can still answer.
                    handleFailure(new IOException(cities == null ? "no city list" : cities.errmsg));
                }
            }

            @Override
            public void handleFailure(IOException e) {
                // The caller cannot tell a cached answer from a fresh one. A failure is reported
                // only when no cached list exists.
                RpcCities cached = store.loadCities();
                if (cached != null && cached.cities != null) {
                    callback.onSuccess(cached.cities);
                } else {
                    callback.onFailure(e);
                }
            }
        });
    }

    @Override
    public void clearRequest(Context context, int reqCode) {
        // Drops what AddressViewStore holds for this request code.
        AddressViewStore.getInstance().clear(reqCode);
    }

    @Override
    public void requestCommonPoi(Context context, AddressParam param, RpcResultCallback<ArrayList<RpcCommonPoi>> callback) throws AddressException {
        new CommonAddressModel(context, false).fetchCommonAddresses(param, null, new RpcResultCallback<RpcCommon>() {
            @Override
            public void handleSuccess(RpcCommon common) {
                // A null reply reaches the caller as null, not as a failure.
                callback.onSuccess(common == null ? null : common.commonAddresses);
            }

            @Override
            public void handleFailure(IOException e) {
                callback.onFailure(e);
            }
        });
    }

    @Override
    public void requestPoiDetail(Context context, AddressParam param, RpcPoi poi, RpcResultCallback<RpcCommon> callback) throws AddressException {
        // Answers with the common addresses from the POI server url, making the same call as
        // requestAddressCommon.
        requestAddressCommon(context, param, ServerUrls.poiServerUrl, callback);
    }

    /** The user's common addresses from the POI service at url. */
    @Override
    public void requestAddressCommon(Context context, AddressParam param, String url, RpcResultCallback<RpcCommon> callback) throws AddressException {
        // Asks CommonAddressModel, built for this url, for home and company, and the reply goes
        // straight to the callback.
        new CommonAddressModel(context, false, url).fetchHomeCompany(param, callback);
    }

    @Override
    public void saveSelectParam(Context context, PoiSelectParam param) {
        // Changes only the page param; the next open overwrites it again.
        pageParam = param;
    }
}
