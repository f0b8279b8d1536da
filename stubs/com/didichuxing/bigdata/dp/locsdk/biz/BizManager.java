// Stands in for the location SDK's business-state manager (com.didichuxing.bigdata.dp.locsdk.biz):
// the host sets the business state, with its tag and business id, and each listener is told.
package com.didichuxing.bigdata.dp.locsdk.biz;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class BizManager {

    private static final BizManager INSTANCE = new BizManager();

    private final Set<BizStateListener> listeners = new CopyOnWriteArraySet<>();

    public static BizManager getInstance() {
        return INSTANCE;
    }

    public void addListener(BizStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BizStateListener listener) {
        listeners.remove(listener);
    }

    public void setBizState(BizState state, String tag, String bizId) {
        for (BizStateListener listener : listeners) {
            listener.onBizStateChanged(state, tag, bizId);
        }
    }
}
