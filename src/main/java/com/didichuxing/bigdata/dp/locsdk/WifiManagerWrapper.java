/*
 * Exposes one process-wide WifiManagerWrapper that forwards scan, result and connection calls to a
 * delegate. The delegate is set only by init through initDefaultImpl, so init must run before the
 * other calls, which otherwise find a null delegate.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import androidx.annotation.NonNull;

import java.util.List;

public class WifiManagerWrapper implements IWifiManagerWrapper {

    public IWifiManagerWrapper delegate;

    /**
     * The holder class creates the instance when getInstance first touches it.
     */
    public static class SingletonHolder {
        public static final WifiManagerWrapper instance = new WifiManagerWrapper();

        private SingletonHolder() {
        }
    }

    public static WifiManagerWrapper getInstance() {
        return SingletonHolder.instance;
    }

    private WifiManagerWrapper() {

    }

    @Override
    public void init(Context context) {
        initDefaultImpl(context);
        getDelegate().init(context);
    }

    @Override
    public boolean startScan() {
        return getDelegate().startScan();
    }

    @Override
    public List<ScanResult> getScanResults() {
        return getDelegate().getScanResults();
    }

    @Override
    public WifiInfo getConnectionInfo() {
        return getDelegate().getConnectionInfo();
    }

    /**
     * Reads are synchronized with initDefaultImpl, so a caller sees the delegate that init
     * assigned.
     */
    public final synchronized IWifiManagerWrapper getDelegate() {
        return this.delegate;
    }

    public final synchronized void initDefaultImpl(@NonNull Context context) {
        LogHelper.log("initDefaultImpl WifiManagerWrapper V3");
        delegate = com.didichuxing.bigdata.dp.locsdk.impl.v3.WifiManagerWrapper.getInstance();

    }
}
