// Stands in for the location SDK's V3 Wi-Fi access (com.didichuxing.bigdata.dp.locsdk.impl.v3):
// goes to the system's WifiManager.
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.didichuxing.bigdata.dp.locsdk.IWifiManagerWrapper;

import java.util.Collections;
import java.util.List;

public final class WifiManagerWrapper implements IWifiManagerWrapper {

    private static final WifiManagerWrapper INSTANCE = new WifiManagerWrapper();

    private WifiManager wifiManager;

    public static WifiManagerWrapper getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean startScan() {
        return wifiManager != null && wifiManager.startScan();
    }

    @Override
    public List<ScanResult> getScanResults() {
        return wifiManager != null ? wifiManager.getScanResults() : Collections.<ScanResult>emptyList();
    }

    @Override
    public WifiInfo getConnectionInfo() {
        return wifiManager != null ? wifiManager.getConnectionInfo() : null;
    }
}
