/*
 * Response of the drunk report; its data body declares no fields, so only the base response fields
 * carry the outcome.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The server's answer to a drunk-passenger report.
 */
public class DrunkReportResult extends BaseNetResponse {

    public Data data;

    /** The result as the server gives it. */
    public static class Data {
    }
}
