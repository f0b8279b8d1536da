/*
 * Pairs a POI with its type string through final fields, built only by create; nothing checks
 * either value for null.
 */
package com.sdk.address.address.confirm.search.page.map;

import com.sdk.poibase.model.RpcPoi;

/**
 * A POI the search map shows, and of which kind it is there.
 */
public class SearchPoiDataPair {

    public final RpcPoi rpcPoi;
    public final String type;

    private SearchPoiDataPair(RpcPoi rpcPoi, String type) {
        this.rpcPoi = rpcPoi;
        this.type = type;
    }

    public static SearchPoiDataPair create(RpcPoi rpcPoi, String type) {
        return new SearchPoiDataPair(rpcPoi, type);
    }
}
