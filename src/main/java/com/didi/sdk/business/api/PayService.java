/*
 * Contract for starting a pay by trade id. The app supplies its parameters through one
 * ParamsProvider, and Listeners can be added and removed to watch pays.
 */
package com.didi.sdk.business.api;

/**
 * Starts a pay for a trade; the implementation is found through the service registry.
 */
public interface PayService {

    /**
     * The outcome of this one pay arrives on its own callback, as onSuccess or onCancel.
     */
    void startPay(String outTradeId, int source, String tag, Callback callback);

    void setParamsProvider(ParamsProvider paramsProvider);

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** The outcome of one pay. */
    interface Callback {
        void onSuccess();

        void onCancel();
    }

    /** What the app adds to each pay: the WeChat app id, terminal, host key and theme. */
    interface ParamsProvider {
        String getWxAppId();

        String getTcTerminal();

        String getHostKey();

        int getTheme();
    }

    /** Watches pays. */
    interface Listener {
    }
}
