// Stands in for the location SDK's business state (com.didichuxing.bigdata.dp.locsdk.biz).
package com.didichuxing.bigdata.dp.locsdk.biz;

public enum BizState {
    IDLE, WAITING, SERVING
}
