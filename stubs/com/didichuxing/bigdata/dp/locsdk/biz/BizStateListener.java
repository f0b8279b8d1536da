// Stands in for the location SDK's business-state listener (com.didichuxing.bigdata.dp.locsdk.biz).
package com.didichuxing.bigdata.dp.locsdk.biz;

public interface BizStateListener {
    void onBizStateChanged(BizState state, String tag, String bizId);
}
