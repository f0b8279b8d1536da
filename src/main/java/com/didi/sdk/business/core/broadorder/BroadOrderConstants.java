/*
 * Groups fixed product IDs, HTTP response codes, grab-scene values and timing and count limits for
 * the broad order code.
 */
package com.didi.sdk.business.core.broadorder;

public interface BroadOrderConstants {

    interface BaseProductId {
        String PRODUCT_ID_3 = "3";

        String PRODUCT_ID_11 = "11";

        String PRODUCT_ID_15 = "15";
    }

    interface HttpResponseCode {
        int CODE_SUCCESS = 0;
        int CODE_15100 = 15100;
        int CODE_15101 = 15101;
        int CODE_15011_A = 15011;
        int CODE_15011_B = 15011;
        int CODE_15004 = 15004;
        int CODE_15005 = 15005;
        int CODE_15002 = 15002;
        int CODE_MINUS_10003 = -10003;
    }

    interface GrabScene {
        int GRAB_SCENE_NONE = 0;
        int GRAB_SCENE_DEFAULT = 1;
        int GRAB_SCENE_FORCED = 3;
        int GRAB_SCENE_BROAD = 1;
    }

    /**
     * DELAY_SEC and MIN_INTERVAL_SEC are in seconds, unlike the millisecond values below.
     */
    long DELAY_SEC = 8;

    long MIN_INTERVAL_SEC = 3;

    int MAX_COUNT = 6;

    int MAX_RETRY_TIMES = 3;

    /**
     * 100 × 30 = 3000 ms between retries.
     */
    long RETRY_INTERVAL_MS = 100 * 30;
    /**
     * 500 × 30 = 15000 ms.
     */
    long TIMEOUT_MS = 500 * 30;

}
