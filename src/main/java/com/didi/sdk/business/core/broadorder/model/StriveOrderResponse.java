/*
 * Wraps the orders list under data, as the payload of the common net response.
 */
package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.List;

/**
 * The server's answer to taking an order: the orders the driver now serves.
 */
public class StriveOrderResponse extends BaseNetResponse {

    public Data data;

    public static class Data {
        public List<NOrderInfo> orders;
    }
}
