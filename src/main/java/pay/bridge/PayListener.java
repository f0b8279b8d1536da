package pay.bridge;

import java.util.Map;

/**
 * Callback surface for wallet, financial-service and payment events; each event passes an action
 * name plus a free-form parameter map.
 */
public interface PayListener {

    /**
     * 钱包控件事件
     *
     * @param action 事件类型
     * @param map    返回参数
     */
    void onWalletEvent(String action, Map<String, Object> map);

    /**
     * 钱包控件错误
     *
     * @param action 事件类型
     * @param map    返回参数
     */
    void onWalletError(String action, Map<String, Object> map);

    /**
     * 金融服务事件
     *
     * @param action 事件类型
     * @param map    返回参数
     */
    void onUniPayEvent(String action, Map<String, Object> map);

    /**
     * 金融服务错误
     *
     * @param action 事件类型
     * @param map    返回参数
     */
    void onUniPayError(String action, Map<String, Object> map);

    /**
     * 支付状态
     *
     * @param action 事件类型
     * @param map    返回参数
     */
    void onPaymentStatus(String action, Map<String, Object> map);

    /**
     * 预授权控件返回码
     *
     * @param errCode 返回码
     */
    void onErrorCode(int errCode);

}
