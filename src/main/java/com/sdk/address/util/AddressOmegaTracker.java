/*
 * Sends analytics events through Omega.trackEvent for taps and outcomes on the address selection
 * screens. Most methods return at once when the PoiSelectParam is null. Otherwise they copy its
 * entrance page id and caller id into a fresh map and add fields from the POI, city or query they
 * are given. They then pick the event name and page_id from addressType: 1 is pickup, 2 is
 * destination, and other values send nothing unless a method handles them. A few methods take no
 * PoiSelectParam and always send one fixed event.
 */
package com.sdk.address.util;

import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;
import com.sdk.address.fastframe.FastFrameUtils;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiExtendInfo;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;

import java.util.HashMap;
import java.util.Map;

public class AddressOmegaTracker {

    public static final String trackTag = "PoiSelectorAddressTrack";

    /**
     * sugId becomes rank and choosePosition becomes rank_sub. POI fields are added only when the
     * POI exists and passes isBaseInfoValid, so a null POI still yields an event carrying just the
     * query, ranks, srctag and choose_time.
     */
    public static void trackSugListClick(PoiSelectParam inputParam, int sugId, int choosePosition, long chooseTime, String query, RpcPoi rpcPoi) {
        if (inputParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", inputParam.entrancePageId);
        params.put("caller_id", inputParam.callerId);
        // The same validity check guards the tag and drop-off fields further down, so an invalid
        // POI loses those as well.
        if (rpcPoi != null && rpcPoi.isBaseInfoValid()) {
            params.put("display_name", rpcPoi.base_info.displayname);
            params.put("display_address", rpcPoi.base_info.address);
            params.put("poi_id", rpcPoi.base_info.poi_id);
            params.put("poi_lat", rpcPoi.base_info.lat);
            params.put("poi_lng", rpcPoi.base_info.lng);
            params.put("searchid", rpcPoi.searchId);
        }
        // A null or empty query is stored as the empty string, so the query key is always present;
        // for example, addressType 2 with query null sends query "" under page_id indvdestination.
        params.put("query", TextUtils.isEmpty(query) ? "" : query);
        params.put("rank", sugId);
        params.put("rank_sub", choosePosition);
        params.put("srctag", "autocomplete");
        params.put("choose_time", chooseTime);
        if (rpcPoi != null && rpcPoi.isBaseInfoValid()) {
            // Only the first tag's name is sent; when FastFrameUtils.isEmpty reports the tag list
            // empty, tag_name is left out.
            if (!FastFrameUtils.isEmpty(rpcPoi.base_info.poi_tag)) {
                params.put("tag_name", rpcPoi.base_info.poi_tag.get(0).name);
            }
            RpcPoiExtendInfo extend_info = rpcPoi.extend_info;
            if (extend_info != null) {
                // is_dropoff_confirm is added whenever extend_info is present, whatever its value.
                params.put("is_dropoff_confirm", extend_info.enableEnterConfirmDropOffPage);
            }
        }

        // An addressType other than 1 or 2 builds the map but sends no event.
        if (inputParam.addressType == AddressConstants.pickupTypeValue) {
            //出发地
            params.put("page_id", "indvpickup");
            Omega.trackEvent("didisix_indvpickup_fromsuglst_ck", params);
        } else if (inputParam.addressType == AddressConstants.destinationTypeValue) {
            //目的地
            params.put("page_id", "indvdestination");
            Omega.trackEvent("didisix_destconfirm_tosuglst_ck", params);
        }

    }

    /**
     * Unlike the suggestion click, no query is sent, srctag is fixed to ud_recent, and
     * correctPosition is the only rank.
     */
    public static void trackRecommendClick(PoiSelectParam inputParam, int correctPosition, long chooseTime, RpcPoi rpcPoi) {
        if (inputParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", inputParam.entrancePageId);
        params.put("caller_id", inputParam.callerId);
        if (rpcPoi != null && rpcPoi.isBaseInfoValid()) {
            params.put("display_name", rpcPoi.base_info.displayname);
            params.put("display_address", rpcPoi.base_info.address);
            params.put("poi_id", rpcPoi.base_info.poi_id);
            params.put("poi_lat", rpcPoi.base_info.lat);
            params.put("poi_lng", rpcPoi.base_info.lng);
            params.put("searchid", rpcPoi.searchId);
        }
        params.put("rank", correctPosition);
        params.put("choose_time", chooseTime);
        params.put("srctag", "ud_recent");
        if (inputParam.addressType == AddressConstants.pickupTypeValue) {
            //出发地
            params.put("page_id", "indvpickup");
            Omega.trackEvent("didisix_indvpickup_fromrecomlst_ck", params);
        } else if (inputParam.addressType == AddressConstants.destinationTypeValue) {
            //目的地
            if (rpcPoi != null && rpcPoi.isBaseInfoValid()) {
                if (!FastFrameUtils.isEmpty(rpcPoi.base_info.poi_tag)) {
                    params.put("tag_name", rpcPoi.base_info.poi_tag.get(0).name);
                }
                RpcPoiExtendInfo extend_info = rpcPoi.extend_info;
                if (extend_info != null) {
                    params.put("is_dropoff_confirm", extend_info.enableEnterConfirmDropOffPage);
                }
            }
            params.put("page_id", "indvdestination");
            Omega.trackEvent("didisix_destconfirm_torecomlst_ck", params);
        }
    }

    /**
     * A null city still sends the event, only without city_id and city_name.
     */
    public static void trackSwitchCity(PoiSelectParam inputParam, RpcCity city) {
        if (inputParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", inputParam.entrancePageId);
        params.put("caller_id", inputParam.callerId);
        if (city != null) {
            params.put("city_id", city.cityId);
            params.put("city_name", city.name);
        }
        if (inputParam.addressType == AddressConstants.pickupTypeValue) {
            //出发地
            params.put("page_id", "indvpickup");
            Omega.trackEvent("didisix_indvpickup_fromswtcity_ck", params);
        } else if (inputParam.addressType == AddressConstants.destinationTypeValue) {
            //目的地
            params.put("page_id", "indvdestination");
            Omega.trackEvent("didisix_destconfirm_toswtcity_ck", params);
        }
    }

    /**
     * city goes into display_name as given, null included, since HashMap accepts null values.
     */
    public static void trackListCityClick(PoiSelectParam inputParam, String city, String query) {
        if (inputParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", inputParam.entrancePageId);
        params.put("caller_id", inputParam.callerId);
        params.put("display_name", city);
        params.put("query", TextUtils.isEmpty(query) ? "" : query);
        if (inputParam.addressType == AddressConstants.pickupTypeValue) {
            //出发地
            params.put("page_id", "indvpickup");
            Omega.trackEvent("didisix_indvpickup_fromlistcity_ck", params);
        } else if (inputParam.addressType == AddressConstants.destinationTypeValue) {
            //目的地
            params.put("page_id", "indvdestination");
            Omega.trackEvent("didisix_destconfirm_tolistcity_ck", params);
        }
    }

    /**
     * There are no parameters and no null check, so an empty map is sent on every call.
     */
    public static void trackSaveCommonAddressSwitch() {
        Omega.trackEvent("kf_sug_save_common_address_sw", new HashMap<String, Object>());
    }

    public static void trackQryCityClick(PoiSelectParam inputParam, String query) {
        if (inputParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", inputParam.entrancePageId);
        params.put("caller_id", inputParam.callerId);
        params.put("query", TextUtils.isEmpty(query) ? "" : query);
        // Besides the addressType split, the event fires only when
        // EntrancePageUtils.getEntrancePageType() returns 102; any other entrance type sends
        // nothing.
        if (EntrancePageUtils.getEntrancePageType() == 102) {
            if (inputParam.addressType == AddressConstants.pickupTypeValue) {
                //出发地
                params.put("page_id", "indvpickup");
                Omega.trackEvent("didisix_indvpickup_fromqrycity_ck", params);
            } else if (inputParam.addressType == AddressConstants.destinationTypeValue) {
                //目的地
                params.put("page_id", "indvdestination");
                Omega.trackEvent("didisix_destconfirm_toqrycity_ck", params);
            }
        }
    }

    /**
     * query here carries displayName rather than a typed query, and both it and searchid are
     * stored unchanged, null included.
     */
    public static void trackQryInputClick(PoiSelectParam inputParam, String displayName, String searchid) {
        if (inputParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", inputParam.entrancePageId);
        params.put("searchid", searchid);
        params.put("caller_id", inputParam.callerId);
        params.put("query", displayName);
        if (inputParam.addressType == AddressConstants.pickupTypeValue) {
            //出发地
            params.put("page_id", "indvpickup");
            Omega.trackEvent("didisix_indvpickup_fromqryinput_ck", params);
        } else if (inputParam.addressType == AddressConstants.destinationTypeValue) {
            //目的地
            params.put("page_id", "indvdestination");
            Omega.trackEvent("didisix_destconfirm_toqryinput_ck", params);
        }
    }

    public static void trackClearClick(PoiSelectParam inputParam, String displayName) {
        if (inputParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", inputParam.entrancePageId);
        params.put("caller_id", inputParam.callerId);
        if (inputParam.addressType == AddressConstants.pickupTypeValue) {
            //出发地
            params.put("page_id", "indvpickup");
            // Only the pickup branch records the cleared text; the destination event has no query.
            params.put("query", TextUtils.isEmpty(displayName) ? "" : displayName);
            Omega.trackEvent("didisix_indvpickup_fromclear_ck", params);
        } else if (inputParam.addressType == AddressConstants.destinationTypeValue) {
            //目的地
            params.put("page_id", "indvdestination");
            Omega.trackEvent("didisix_destconfirm_toclear_ck", params);
        }
    }

    public static void trackCancelClick(PoiSelectParam inputParam) {
        if (inputParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", inputParam.entrancePageId);
        params.put("caller_id", inputParam.callerId);
        if (inputParam.addressType == AddressConstants.pickupTypeValue) {
            //出发地
            params.put("page_id", "indvpickup");
            Omega.trackEvent("didisix_indvpickup_fromcancel_ck", params);
        } else if (inputParam.addressType == AddressConstants.destinationTypeValue) {
            //目的地
            params.put("page_id", "indvdestination");
            Omega.trackEvent("didisix_destconfirm_toback_ck", params);
        } else if (inputParam.addressType == 3) {
            params.put("page_id", "home");
            Omega.trackEvent("map_homecompany_setting_cancel_ck", params);
        } else if (inputParam.addressType == 4) {
            params.put("page_id", "company");
            Omega.trackEvent("map_homecompany_setting_cancel_ck", params);
        }
    }

    /**
     * Uses the same four-way split as trackCancelClick, sending back events instead of cancel
     * events.
     */
    public static void trackBackClick(PoiSelectParam inputParam) {
        if (inputParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("caller_id", inputParam.callerId);
        params.put("entrance_page_id", inputParam.entrancePageId);
        if (inputParam.addressType == AddressConstants.pickupTypeValue) {
            //出发地
            params.put("page_id", "indvpickup");
            Omega.trackEvent("map_indvpickup_back_ck", params);
        } else if (inputParam.addressType == AddressConstants.destinationTypeValue) {
            //目的地
            params.put("page_id", "indvdestination");
            Omega.trackEvent("map_destconfirm_back_ck", params);
        } else if (inputParam.addressType == 3) {
            params.put("page_id", "home");
            Omega.trackEvent("map_homecompany_setting_back_ck", params);
        } else if (inputParam.addressType == 4) {
            params.put("page_id", "company");
            Omega.trackEvent("map_homecompany_setting_back_ck", params);
        }
    }

    /**
     * The event is sent for every addressType: 1 gives page_id indvpickup, and any other value, 3
     * and 4 included, gives indvdestination. display_name is always the literal company, and the
     * POI fields come from the common POI's own address and coordinate fields.
     */
    public static void trackToCompanyAddress(PoiSelectParam inputParam, RpcCommonPoi rpcCommonPoi) {
        if (inputParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", inputParam.entrancePageId);
        params.put("caller_id", inputParam.callerId);
        params.put("display_name", "company");
        if (rpcCommonPoi != null) {
            params.put("display_address", rpcCommonPoi.address);
            params.put("poi_id", rpcCommonPoi.poi_id);
            params.put("poi_lng", rpcCommonPoi.longitude);
            params.put("poi_lat", rpcCommonPoi.latitude);
        }
        params.put("page_id", inputParam.addressType == AddressConstants.pickupTypeValue ? "indvpickup" : "indvdestination");
        Omega.trackEvent("didisix_destconfirm_towkaddr_ck", params);
    }

    /**
     * Mirrors trackToCompanyAddress, with display_name home and its own event name.
     */
    public static void trackToHomeAddress(PoiSelectParam inputParam, RpcCommonPoi rpcCommonPoi) {
        if (inputParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", inputParam.entrancePageId);
        params.put("caller_id", inputParam.callerId);
        params.put("display_name", "home");
        if (rpcCommonPoi != null) {
            params.put("display_address", rpcCommonPoi.address);
            params.put("poi_id", rpcCommonPoi.poi_id);
            params.put("poi_lng", rpcCommonPoi.longitude);
            params.put("poi_lat", rpcCommonPoi.latitude);
        }
        params.put("page_id", inputParam.addressType == AddressConstants.pickupTypeValue ? "indvpickup" : "indvdestination");
        Omega.trackEvent("didisix_destconfirm_tohmaddr_ck", params);
    }

    /**
     * The boolean becomes 1 for true and 0 for false under the result key.
     */
    public static void trackSaveCommonAddressResult(boolean success) {
        Map<String, Object> params = new HashMap<>();
        if (success) {
            params.put("result", 1);
        } else {
            params.put("result", 0);
        }
        Omega.trackEvent("kf_sug_save_common_address_ck", params);
    }

    /**
     * There is no null check; both strings are sent as given.
     */
    public static void trackSetAddressClick(String page, String btType) {
        Map<String, Object> params = new HashMap<>();
        params.put("address_type", page);
        params.put("bt_type", btType);
        Omega.trackEvent("kf_sug_set_address_ck", params);
    }

    /**
     * No page_id is added here, so only the event name tells pickup from destination.
     */
    public static void trackIndvpickupSwitch(PoiSelectParam inputParam) {
        if (inputParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", inputParam.entrancePageId);
        params.put("caller_id", inputParam.callerId);
        if (inputParam.addressType == AddressConstants.pickupTypeValue) {
            Omega.trackEvent("didisix_indvpickup_sw", params);
        } else if (inputParam.addressType == AddressConstants.destinationTypeValue) {
            Omega.trackEvent("didisix_destconfirm_sw", params);
        }
    }

    /**
     * 使用缓存数据埋点
     *
     * @param cityId  cacheCityId 检索的城市id
     * @param query   搜索的关键词
     * @param isRec   是否为推荐接口
     * @param success true为搜索切成功
     */
    public static void trackLocalCacheUse(int cityId, String query, boolean isRec, boolean success, int errorCode) {
        // cache_city_id and error_code are always sent; isRec and success together pick one of
        // four event names.
        Map<String, Object> params = new HashMap<>();
        params.put("cache_city_id", cityId);
        params.put("error_code", errorCode);
        if (isRec) {
            if (success) {
                Omega.trackEvent("tech_map_rec_use_local_cache", params);
            } else {
                Omega.trackEvent("tech_map_rec_use_local_cache_failed", params);
            }
        } else {
            // Only suggestion lookups carry the query; recommendation events send the city id and
            // error code alone.
            params.put("query", query);
            if (success) {
                Omega.trackEvent("tech_map_sug_use_local_cache", params);
            } else {
                Omega.trackEvent("tech_map_sug_use_local_cache_failed", params);
            }
        }

    }

    /**
     * Coordinates are added for each side only when that POI passes isBaseInfoValid, so a quit
     * with only one address chosen sends only that pair.
     */
    public static void trackQuit(PoiSelectParam inputParam, RpcPoi pickupPoi, RpcPoi destinationPoi) {
        if (inputParam == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", inputParam.entrancePageId);
        params.put("caller_id", inputParam.callerId);
        if (pickupPoi != null && pickupPoi.isBaseInfoValid()) {
            // 经纬度
            params.put("from_lat", pickupPoi.base_info.lat);
            params.put("from_lng", pickupPoi.base_info.lng);
        }
        if (destinationPoi != null && destinationPoi.isBaseInfoValid()) {
            // 经纬度
            params.put("to_lat", destinationPoi.base_info.lat);
            params.put("to_lng", destinationPoi.base_info.lng);
        }
        if (inputParam.addressType == AddressConstants.pickupTypeValue) {
            Omega.trackEvent("didisix_indvpickup_quit", params);
        } else if (inputParam.addressType == AddressConstants.destinationTypeValue) {
            // Only destination quits carry a query, and it is taken from inputParam.query rather
            // than from an argument.
            params.put("query", inputParam.query);
            Omega.trackEvent("didisix_destconfirm_quit", params);
        }
    }

    /**
     * The address found at the map pin of the search confirm page: its POI, its index among the
     * candidates, what asked for it and where it came from.
     */
    public static void trackAddressResult(PoiSelectParam inputParam, String poiId, String displayName, String index,
                                          String from, String source, String searchId) {
        if (inputParam == null) {
            return;
        }
        // Unlike the methods that split on addressType, this always sends one event and uses the
        // same pickup-or-destination page_id rule as trackToCompanyAddress.
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", inputParam.entrancePageId);
        params.put("caller_id", inputParam.callerId);
        params.put("poi_id", poiId);
        params.put("display_name", displayName);
        // rank holds index as the caller's string, not a number, and every string argument is
        // stored unchanged, null included.
        params.put("rank", index);
        params.put("from", from);
        params.put("source", source);
        params.put("searchid", searchId);
        params.put("page_id", inputParam.addressType == AddressConstants.pickupTypeValue ? "indvpickup" : "indvdestination");
        Omega.trackEvent("map_poiconfirm_address_result", params);
    }
}
