package com.sdk.poibase.model.commute;

import com.sdk.poibase.model.common.RpcCommon;

/**
 * The user's home and company after a commute query or change.
 */
public class CommuteResult extends RpcCommon {
}
