package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.SourceTypes;

/**
 * 播客端获取语音数据后的回调接口，所有实现该接口的类都需要在实现类中处理 byte[] data
 */
public interface AudioDataListener {
    /**
     * 接收到来自三方的播客语音数据;
     *
     * @param key       同一个语音分段的key ，一般为HashCode.
     * @param audioId   语音的url
     * @param audioData 语音数据
     * @param source    语音数据所属的source
     * @param extInfo   语音数据所携带的额外信息，比如桌面端的导航播报缓存路径
     */
    void onAudioReceived(String key, String audioId, byte[] audioData,
                         @SourceTypes.Source int source, String extInfo);

    /**
     * 通过url下载到语音数据后的回调
     *
     * @param extInfo   语音数据所携带的额外信息
     */
    void onAudioDownloaded(String key, String audioId, byte[] audioData,
                           @SourceTypes.Source int source, String extInfo);
}
