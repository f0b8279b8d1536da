/*
 * Runs payments by opening the universal pay activity over the app's current activity. startPay
 * skips a finished activity, builds parameters from the trade id, source, app access key id and
 * session ticket, and fills wx app id, terminal, host and theme only when a params provider has
 * been set. Success, cancellation and any exception while building or launching each end in a call
 * on the caller's callback when it is non-null.
 */
package com.didi.sdk.foundation.pay;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.AppProvider;
import com.didi.sdk.business.api.HostManager;
import com.didi.sdk.business.api.PayService;
import com.didi.sdk.business.api.Tracker;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.kf.universal.open.UniversalPayAPI;
import com.kf.universal.open.callback.PayCallback;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rz.ServiceProvider;

@ServiceProvider(PayService.class)
public class PayServiceProviderImpl implements PayService {

    public static final String TAG = "PayService -> ";

    /**
     * The set is static, so every instance shares it; because a ConcurrentHashMap backs it,
     * concurrent adds and removes are allowed, duplicates are ignored and null is rejected.
     */
    public static final Set<Listener> listeners =
            Collections.newSetFromMap(new ConcurrentHashMap<Listener, Boolean>());

    public ParamsProvider paramsProvider;

    @Override
    public void startPay(final String outTradeId, int source, @Nullable final String tag, final Callback callback) {
        FragmentActivity activity = AppProvider.getInstance().getActivity();

        // With a finished activity the pay screen is not opened and the caller gets onCancel
        // instead.
        if (ActivityUtils.isActivityFinished(activity)) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }

        try {
            UniversalPayAPI.startPayActivity(activity, buildPayParams(outTradeId, source),
                    new PayCallback() {
                        @Override
                        public void onSuccess() {
                            // The tag is recorded with the tracker before the caller hears of
                            // success.
                            Tracker.getInstance().record(tag);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                        @Override
                        public void onCancel() {
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }
                    }
            );
        } catch (Exception e) {
            // buildPayParams runs inside this try, so a non-numeric access key id that makes
            // parseInt throw also lands here and ends in onCancel.
            AppLogger.getInstance().logError(TAG, "Failed to performPay. ", e);
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    @Override
    public void setParamsProvider(ParamsProvider paramsProvider) {
        this.paramsProvider = paramsProvider;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Without a provider, the wx app id, terminal, host and theme keep their default values.
     */
    public final UniversalPayParams buildPayParams(String outTradeId, int source) {
        UniversalPayParams params = new UniversalPayParams();
        params.outTradeId = outTradeId;
        params.source = source;
        params.accessKeyId = Integer.parseInt(AppInfo.getInstance().getAccessKeyId());
        params.outToken = UserSession.getInstance().getTicket();

        if (paramsProvider != null) {
            params.wxAppId = paramsProvider.getWxAppId();
            params.tcTerminal = paramsProvider.getTcTerminal();
            params.host = HostManager.getInstance().getHost(paramsProvider.getHostKey());
            params.theme = mapTheme(paramsProvider.getTheme());
        }
        return params;
    }

    // 1 stays 1, every other value becomes 2
    @UniversalPayParams.Theme
    public final int mapTheme(int sdkTheme) {
        return sdkTheme != 1 ? 2 : 1;
    }
}
