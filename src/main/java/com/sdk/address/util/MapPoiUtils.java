/*
 * Static helpers for the address search (sug) screens. They convert between cached
 * RecSugCacheEntity rows and RpcPoi results, map coordinate system names to codes 1 to 3, check
 * screen size, throttle calls to one per second and scale bitmaps by density. toRecSugItem copies
 * a POI's base info plus the caller's timestamp, search id, history flag and page type into a
 * cache row. toRpcPoi rebuilds an RpcPoi from such a row with a fixed srctag. lastThrottleTime is
 * the only mutable field, shared by every caller of isThrottlePassed.
 */
package com.sdk.address.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.util.SystemServices;
import com.sdk.address.fastframe.FastFrameUtils;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;
import java.util.List;

import poicache.RecSugCacheEntity;

/**
 * 给sug搜索用的Utils
 */
public class MapPoiUtils {

    public static final int minScreenHeight = 1000;
    public static final float defaultZoomLevel = 17f;
    public static final int effectiveTimeLimit = 300000;
    public static final int maxCount = 30; 
    public static final String startpointEffectiveTimeKey = "android_startpoint_effective_time_limit";
    public static final String effectiveTimeKey = "effective_time";
    public static final String firstPageViewLevelKey = "android_map_firstpage_viewlevel";
    public static final String defaultLevelKey = "default_level";
    public static final String startpointEffectiveDistanceKey = "android_startpoint_effective_distance";
    public static final String effectiveDistanceKey = "effective_distance";

    /**
     * Milliseconds of the latest isThrottlePassed call, whether it passed or not; it starts at 0,
     * so the first call passes.
     */
    public static long lastThrottleTime;

    /**
     * Location.distanceBetween writes the distance in meters into results[0], and the float is
     * widened to double; both points must be non-null.
     */
    public static double distanceMeters(LatLng a, LatLng b) {
        float[] results = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, results);
        return results[0];
    }

    /**
     * Null entries are dropped, so the result can be shorter than the input; an input that
     * FastFrameUtils.isEmpty reports empty gives a new empty list rather than null.
     */
    public static List<RpcPoi> toRpcPoiList(List<RecSugCacheEntity> entityList) {
        List<RpcPoi> poiList = new ArrayList<>();
        if (!FastFrameUtils.isEmpty(entityList)) {
            for (RecSugCacheEntity entity : entityList) {
                if (entity != null) {
                    poiList.add(toRpcPoi(entity));
                }
            }
        }
        return poiList;
    }


    /**
     * 开关查询，当前始终返回false
     */
    public static boolean isDisabled(String key, boolean defaultValue) {
        return false;
    }

    /**
     * 是否为空
     */
    public static boolean isRecSugEmpty(RpcRecSug rpcRecSug) {
        // True when there is no response, no results, or the first result fails isBaseInfoValid;
        // only the first entry is checked, so a valid first entry followed by invalid ones counts
        // as non-empty.
        return rpcRecSug == null || FastFrameUtils.isEmpty(rpcRecSug.result) || !FastFrameUtils.isEmpty(rpcRecSug.result) && !rpcRecSug.result.get(0).isBaseInfoValid();
    }


    /**
     * Maps 1, 2 and 3 to coordinate system names. Any other code falls through to "gcj02", the
     * name of code 2, as coordTypeToCode does for unknown names.
     */
    public static String coordTypeName(int coordType) {
        switch (coordType) {
            case 1:
                return "bd09";
            case 2:
                return "gcj02";
            case 3:
                return "wgs84";
            default:
                return "gcj02";
        }
    }

    /**
     * Inverse of coordTypeName for the three known names; null, empty or unknown names give 2. The
     * match is case-sensitive, so "bd09" gives 1 but "WGS84" gives 2.
     */
    public static int coordTypeToCode(String coordType) {
        if (TextUtils.isEmpty(coordType)) {
            return 2;
        }

        switch (coordType) {
            case "bd09":
                return 1;
            case "gcj02":
                return 2;
            case "wgs84":
                return 3;
            default:
                return 2;

        }
    }

    /**
     * 是否是大屏手机
     */
    public static boolean isLargeScreen(Context mContext) {
        if (mContext == null) return false;
        WindowManager wm = (WindowManager) SystemServices.getSystemService(mContext, Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        // Both sides must exceed their limits: 1080x1920 passes, while 720x1280 fails on width
        // because 720 <= 750.
        if (screenHeight <= minScreenHeight || screenWidth <= 750) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取屏幕宽
     */
    public static int getScreenWidth(Context mContext) {
        WindowManager wm = (WindowManager) SystemServices.getSystemService(mContext, Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }


    /**
     * 获取屏幕高
     */
    public static int getScreenHeight(Context mContext) {
        WindowManager wm = (WindowManager) SystemServices.getSystemService(mContext, Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }


    public static void hideSoftInput(Context context, View v) {
        // Does nothing when either argument is null; otherwise it asks the input method manager to
        // hide the keyboard for the view's window, with no flags.
        if (context == null || v == null) return;

        ((InputMethodManager) SystemServices.getSystemService(context, Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 新城市列表页
     */
    public static boolean isNewCityListPageEnabled() {
        return Apollo.sixjwfwrjtil("map_new_city_list_page").sixydjlkwu();
    }

    /**
     * 限流
     */
    public static boolean isThrottlePassed() {
        // The timestamp is updated even when the check fails, so each call restarts the one-second
        // window. For example, calls at 0, 1000 and 1500 ms after start return true, true and
        // false, and calls every 500 ms never pass after the first.
        long now = System.currentTimeMillis();
        boolean isPassed = now - lastThrottleTime >= 1_000;
        lastThrottleTime = now;
        return isPassed;
    }

    /**
     *
     * 是否是同一的城市
     */
    public static boolean isSameCity(RpcCity firstCity, RpcCity secondCity) {
        // Two null cities count as the same city, and a null city never matches a non-null one;
        // otherwise only cityId is compared.
        if (firstCity != null && secondCity != null) {
            return firstCity.cityId == secondCity.cityId;
        } else return firstCity == null && secondCity == null;
    }

    /**
     * Null input gives null. The cache row holds no srctag, so a fixed tag is set here, and the
     * row's timestamp, history flag and page type are not carried back into the RpcPoi.
     */
    public static RpcPoi toRpcPoi(RecSugCacheEntity sug) {
        if (sug != null) {
            RpcPoi entity = new RpcPoi();
            RpcPoiBaseInfo base_info = new RpcPoiBaseInfo();

            base_info.city_id = sug.getCityId();
            base_info.city_name = sug.getCityName();
            base_info.address = sug.getAddress();
            base_info.addressAll = sug.getAddressAll();
            base_info.displayname = sug.getDisplayName();
            base_info.fullname = sug.getFullName();
            base_info.srctag = "android_recsug_na_cache_default";
            base_info.lat = sug.getLat();
            base_info.lng = sug.getLng();
            base_info.coordinate_type = sug.getCoordinateType();
            base_info.poi_id = sug.getPoiId();
            entity.searchId = sug.getSearchId();
            entity.base_info = base_info;
            return entity;
        } else return null;
    }

    public static Bitmap scaleBitmap(Context context, Bitmap bitmap) {
        if (context == null) {
            return bitmap;
        }
        // Scales relative to density 3. At density 2 the scale is about 0.667, so a 90x90 bitmap
        // is asked to become about 60x60 with CENTER_CROP. Only an exact 1.0 from Float.compare
        // skips scaling and returns the same bitmap.
        float scale = context.getResources().getDisplayMetrics().density / 3;
        if (Float.compare(scale, 1f) != 0) {
            return com.didi.sdk.util.sixidkozp_2.sixwgegr(
                    bitmap, bitmap.getWidth() * scale,
                    bitmap.getHeight() * scale,
                    ImageView.ScaleType.CENTER_CROP, true);
        }
        return bitmap;
    }

    public static String getCoordinateType(MapVendor mapVendor) {
        // Any vendor other than GOOGLE, including null, gives gcj02.
        return mapVendor == MapVendor.GOOGLE ? "wgs84" : "gcj02";
    }

    public static RecSugCacheEntity toRecSugItem(RpcPoi poi, long t, String s, int fromHistory, String pageType) {
        // Only POIs with valid base info become rows, and anything else gives null. Timestamp t,
        // search id s, history flag and page type come from the caller, not from the POI.
        if (poi != null && poi.isBaseInfoValid()) {
            RecSugCacheEntity item = new RecSugCacheEntity();
            item.setTimestamp(t);
            item.setCityId(poi.base_info.city_id);
            item.setCityName(poi.base_info.city_name);
            item.setAddress(poi.base_info.address);
            item.setAddressAll(poi.base_info.addressAll);
            item.setDisplayName(poi.base_info.displayname);
            item.setFullName(poi.base_info.fullname);
            item.setLat(poi.base_info.lat);
            item.setLng(poi.base_info.lng);
            item.setCoordinateType(poi.base_info.coordinate_type);
            item.setPoiId(poi.base_info.poi_id);
            item.setSearchId(s);
            item.setFromHistory(fromHistory);
            item.setPageType(pageType);
            return item;
        } else return null;
    }


    public static List<RecSugCacheEntity> toRecSugItemList(
            List<RpcPoi> list, long t, String s, int isHistory, String pageType) {
        List<RecSugCacheEntity> entityList = new ArrayList<>();
        // Invalid or null POIs are skipped before toRecSugItem is called, so the list never holds
        // the null that toRecSugItem would return for them.
        if (!FastFrameUtils.isEmpty(list)) {
            for (RpcPoi poi : list) {
                if (poi != null && poi.isBaseInfoValid()) {
                    entityList.add(toRecSugItem(
                            poi, t, s, isHistory, pageType));
                }
            }
        }
        return entityList;
    }
}
