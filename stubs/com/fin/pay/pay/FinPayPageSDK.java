// Stand-in for the finance pay SDK's page entry: keeps the callbacks registered for the pages it opens.
package com.fin.pay.pay;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FinPayPageSDK {

    public interface PageCallback {
        void onPageResult(int resultCode, String data);
    }

    public static final List<PageCallback> callbacks = new CopyOnWriteArrayList<>();

    public static void addCallBack(PageCallback callback) {
        callbacks.add(callback);
    }

    public static void addEmptyCallBack() {
        addCallBack(new PageCallback() {
            @Override
            public void onPageResult(int resultCode, String data) {
            }
        });
    }
}
