/*
 * Builds an address result for a map pin from the sug or rec POI it was placed on. It returns null
 * instead when the pin was dragged, or when that POI is absent or lacks valid base info.
 */
package addressdata;

import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The address of a map pin when the POI service gave none: the sug or rec POI the pin was put on,
 * while the pin was not dragged off it; else none.
 */
public final class AddressFetcher {

    public static CommonAddressResult fetch(Context context, boolean isDrag, LatLng latLng, String op, RpcPoi sugRecPoi) {
        if (isDrag || sugRecPoi == null || !sugRecPoi.isBaseInfoValid()) {
            return null;
        }
        CommonAddressResult result = new CommonAddressResult();
        result.poi = sugRecPoi;
        // This is a mutable one-item ArrayList rather than the immutable singleton, so the list
        // can be changed later without an UnsupportedOperationException.
        result.poiList = new ArrayList<>(Collections.singletonList(sugRecPoi));
        result.from = op;
        result.source = "none";
        return result;
    }
}
