package com.sdk.poibase;

/**
 * The parameters of the address pages (the commute home/company page among them): a POI pick's
 * parameters.
 */
public class AddressParam<M extends PoiSelectParam.ManagerCallback, U extends PoiSelectParam.UserInfoCallback>
        extends PoiSelectParam<M, U> {
}
