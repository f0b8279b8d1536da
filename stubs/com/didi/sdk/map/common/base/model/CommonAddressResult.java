// Stands in for the common map library's CommonAddressResult (com.didi.sdk.map.common.base.model):
// the address found at a map pin, the candidates around it, what asked for it (from) and where it
// came from (source: "backend" for the service, "none" for a local answer).
package com.didi.sdk.map.common.base.model;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class CommonAddressResult {

    public RpcPoi poi;
    public ArrayList<RpcPoi> poiList;
    public String from;
    public String source;

    public RpcPoi getPoi() {
        return poi;
    }

    public String getFrom() {
        return from;
    }

    @Override
    public String toString() {
        return "CommonAddressResult{" + poi + ", from=" + from + ", source=" + source + "}";
    }
}
