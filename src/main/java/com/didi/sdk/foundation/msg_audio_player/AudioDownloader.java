/*
 * Wraps one voice download as a NetParam request and returns whatever NetRequestManager.request
 * returns.
 */
package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

/**
 * Downloads a voice file through the net layer; the callback gets its bytes, or the error, with the
 * voice url as the id, on the main thread.
 */
public final class AudioDownloader {

    public Object download(NetRequestCallback<byte[]> callback, String url) {
        // The request goes to the result of formatUrl, but its key is the url as passed, and its
        // path is empty.
        NetParam param = new NetParam.Builder()
                .setUrl(NetRequestManager.formatUrl(url))
                .setPath("")
                .setRequestKey(url)
                .build();
        return NetRequestManager.getInstance().request(param, callback);
    }
}
