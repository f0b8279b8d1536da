/*
 * The fields are boxed so that null means left out. Which of addressType, poi and
 * homeCompanySwitch are set decides the change, and uid and token name the user.
 */
package com.sdk.poibase.model.commute;

import com.sdk.poibase.model.common.RpcCommonPoi;

/**
 * A query or change of the user's home and company: with a poi it sets the address of its type,
 * with only an address type it deletes that address, with homeCompanySwitch it turns the backup
 * on (1) or off (0).
 */
public class CommuteParam {
    public String uid;
    public String token;
    public Integer addressType;
    public RpcCommonPoi poi;
    public Integer homeCompanySwitch;
}
