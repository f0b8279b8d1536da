/*
 * Response listing the finished orders that keep recording after the trip.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.ArrayList;

/**
 * The server's answer to which finished orders keep recording, and for how long after the trip (ms).
 */
public class NCheckVoiceRecordResponse extends BaseNetResponse {

    public Data data;

    public static class Data {

        public ArrayList<RecordData> orderList;

        public static class RecordData {
            public String orderId;
            public String baseProductId;
            /**
             * A boxed Long, so an order without an extension time holds null rather than 0 and
             * needs a check before unboxing.
             */
            public Long voiceRecordExtensionTime;
        }
    }
}
