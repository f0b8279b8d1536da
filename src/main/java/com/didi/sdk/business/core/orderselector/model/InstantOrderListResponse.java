/*
 * Holds the instant-order list as Gson maps it. data and data.orders may each be null when the
 * server omits them; the view model then uses an empty list.
 */
package com.didi.sdk.business.core.orderselector.model;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

/**
 * The instant orders the driver may take now.
 */
public class InstantOrderListResponse extends BaseNetResponse {

    public Data data;

    public static class Data {
        public List<BroadOrder> orders;
    }
}
