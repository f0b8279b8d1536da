/*
 * Response of the drunk-report info request; its data body declares no fields of its own.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The drunk-passenger report's question for an order, asked while the driver waits.
 */
public class DrunkReportInfo extends BaseNetResponse {

    public Data data;

    /** The question as the server gives it. */
    public static class Data {
    }
}
