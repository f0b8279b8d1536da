/*
 * Arrival response whose data is the intercept; getInterceptModel returns it as parsed, or null
 * when the response had no data.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The server's answer to the driver's arrival: the intercept to show before the arrival counts.
 */
public class ApplyArrivedResponse extends BaseNetResponse {

    public InterceptModel data;

    public InterceptModel getInterceptModel() {
        return data;
    }
}
