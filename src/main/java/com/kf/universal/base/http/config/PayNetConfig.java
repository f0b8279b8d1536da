package com.kf.universal.base.http.config;

/**
 * Description 网络配置类
 */
public class PayNetConfig {
    /**
     * Pay System host.
     */
    public final static String payHost = "https://pay.service.example";

    /**
     * Common host.
     */
    public final static String commonHost = "https://common.service.example";

    /**
     * Pay System client path.
     */
    public final static String clientPayPath = "/gulfstream/pay/v1/client/";

    /**
     * DidiPay path.
     */
    public final static String didiPayPath = "/gulfstream/pay/v1/didipay/";

    /**
     * WebWallet passenger pay path.
     */
    public final static String walletPayPath = "/web_wallet/passenger/pay";

}
