// Stands in for the common map library's MapPageListener (com.didi.sdk.map.common.base): what a map
// page hears from its pin (moves, drags, the address found there or the fetch of it) and tells
// the pin about itself.
package com.didi.sdk.map.common.base;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;

public interface MapPageListener {

    void onPinLocationChanged(LatLng pinLocation, String coType);

    void onDragStart();

    void onAddressSelected(CommonAddressResult address);

    void onAddressSuccess(CommonAddressResult commonAddressResult);

    /** The pin's address could not be had from the service: the page finds one itself. */
    void onFetchAddress(LatLng latLng, String op);

    String getPageId();

    int getPageType();
}
