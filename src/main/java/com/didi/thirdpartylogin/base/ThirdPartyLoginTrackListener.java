package com.didi.thirdpartylogin.base;

import java.util.Map;

/**
 * Tracking callbacks. Those reached through reportTrack run on a background thread, while onEvent
 * runs on the caller's thread.
 */
public interface ThirdPartyLoginTrackListener {

    void onTrack(AbsThirdPartyLoginBase loginBase, String event, Map<String, Object> map);

    /**
     * 用于埋点  带 value 的 value 上传
     *
     * @param loginBase AbsThirdPartyLoginBase 实现类
     * @param event     事件键
     * @param value     事件的 值
     * @param map       事件参数
     */
    void onTrackWithValue(AbsThirdPartyLoginBase loginBase, String event, String value, Map<String, Object> map);

    /**
     * 通知 token 事件
     *
     * @param token     token
     * @param loginBase AbsThirdPartyLoginBase 实现类
     */
    void onEvent(String token, AbsThirdPartyLoginBase loginBase);
}
