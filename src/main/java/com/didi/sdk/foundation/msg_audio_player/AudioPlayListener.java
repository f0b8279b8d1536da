package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.SourceTypes;

/**
 * 播放语音的时候的回调接口，所有实现该接口的类都需要处理播放状况
 */
public interface AudioPlayListener {
    /**
     * 播放开始回调
     *
     * @param key     同一个语音分段的key ，一般为HashCode.
     * @param audioId 语音的url，
     */
    void onPlayStart(String key, String audioId);

    /**
     * 播放结束回调，成功或者失败
     *
     * @param key     同一个语音分段的key ，一般为HashCode.
     * @param audioId 语音的url
     * @param source  语音数据所属的source
     * @param extInfo 语音数据所携带的额外信息
     */
    void onPlayResult(String key, String audioId,
                      @SourceTypes.Source int source, String extInfo);
}
