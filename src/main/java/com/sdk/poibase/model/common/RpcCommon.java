/*
 * Adds the user's common addresses, with home as type 3 and company as type 4, to the answer
 * status.
 */
package com.sdk.poibase.model.common;

import com.sdk.poibase.model.HttpResultBase;

import java.util.ArrayList;

/**
 * The user's common addresses and whether home and company are backed up on the server (1 on).
 */
public class RpcCommon extends HttpResultBase {
    public ArrayList<RpcCommonPoi> commonAddresses;
    public int homeCompanySwitch;
}
