/*
 * Tracks whether the device can reach the internet and reports an offline event tagged with the
 * latest business state. reportNetworkState is rate-limited by lastCheckTime and hands the real
 * check to a worker thread. There, isNetworkAvailable first asks ConnectivityManager, falls back
 * to an HTTP probe, and stores the result in online. Once registerListener has added this object
 * to BizManager, onBizStateChanged keeps bizState and bizTag current for those reports.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.WorkerThread;

import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.biz.BizStateListener;
import com.didichuxing.bigdata.dp.locsdk.common.cache.DAppContextCache;
import com.didichuxing.bigdata.dp.locsdk.common.utils.DefaultThreadDispatcherKt;
import com.peltelin.driver.util.SystemServices;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DNetWorkUtils implements BizStateListener {


    public boolean online = true;
    public long lastCheckTime = 0;
    public BizState bizState = null;
    public String bizTag = "";


    public static DNetWorkUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, so INSTANCE is created lazily and
     * once by the class loader.
     */
    public static class SingletonHolder {
        public static DNetWorkUtils INSTANCE = new DNetWorkUtils();

        private SingletonHolder() {}
    }

    /**
     * 检查是否网络能力是否可用
     */
    public boolean hasNetworkCapabilities(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) SystemServices.getSystemService(context, Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }

        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        // Both INTERNET and VALIDATED are required, so a connected but not yet validated network
        // counts as unavailable here and leads to the probe.
        boolean hasInternet = networkCapabilities != null &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

        return hasInternet;

    }


    /**
     * 检查网络状态
     */
    public void reportNetworkState(Context context) {
        com.didi.flp.utils.ApolloProxy.NetworkConfig config = com.didi.flp.utils.ApolloProxy.getInstance().getConfig();
        if (!config.enabled) {
            return;
        }

        if (Config.isBlocked()) {
            return;
        }


        long now = System.currentTimeMillis();
        // A zero checkTime means no check has completed yet, so the first call proceeds; with
        // checkIntervalMs 60000, a call 30 s after the last check returns early.
        long checkTime = lastCheckTime;

        if (checkTime != 0 && now - checkTime < config.checkIntervalMs) {
            return;
        }

        DefaultThreadDispatcherKt.getOrdinaryWorkThreadDispatcher().dispatch(new Runnable() {
            @Override
            public void run() {
                online = isNetworkAvailable(DAppContextCache.INSTANCE.getContext());

                com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper.INSTANCE.d("sIsNetworkOnline:" + online);

                // The stored time is the moment reportNetworkState was called, not when this check
                // finished.
                lastCheckTime = now;

                if (!online) {
                    // Only offline results are reported; a null bizState is sent as an empty
                    // string.
                    OmegaUtils.reportNetworkEvent(false, bizTag, bizState == null ? "" : bizState.name(), context);
                }

            }
        });
    }


    public void registerListener() {
        if (!com.didi.flp.utils.ApolloProxy.getInstance().getConfig().enabled)
            return;
        BizManager.getInstance().addListener(this);
    }

    public void unregisterListener() {
        if (!com.didi.flp.utils.ApolloProxy.getInstance().getConfig().enabled)
            return;
        BizManager.getInstance().removeListener(this);
    }


    @Override
    public void onBizStateChanged(BizState state, String tag, String bizId) {
        this.bizState = state;
        this.bizTag = tag;
    }


    @WorkerThread
    public boolean isNetworkAvailable(Context context) {
        boolean hasNetworkCapabilities = hasNetworkCapabilities(context);
        if (hasNetworkCapabilities) {
            return hasNetworkCapabilities;
        }

        // The probe runs only when the capability check fails, and it can block for the ten-second
        // connect timeout, which is why both methods belong on a worker thread.
        return isNetworkReachableByProbe();
    }

    @WorkerThread
    public boolean isNetworkReachableByProbe() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(com.didi.sdk.foundation.net.NetRequestManager.formatUrl("https://probe.example/static/gnss_data/generate_204")).build();
        try {
            Response response = client.newCall(request).execute();
            // Closing the body releases the connection; isSuccessful is true for any 2xx status,
            // so a 204 counts as reachable.
            response.body().close();
            return response.isSuccessful();
        } catch (IOException e) {
            return false;
        }

    }

}
