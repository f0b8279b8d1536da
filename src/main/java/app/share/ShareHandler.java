/*
 * Contract for one share implementation: callers ask isSupportedPlatform with a platform name,
 * then call share with the content and a listener for the outcome.
 */
package app.share;

import android.content.Context;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import sharecore.ShareContract;

public interface ShareHandler {
    /**
     * 是否支持次平台
     */
    boolean isSupportedPlatform(String platform);

    /**
     * 执行分享
     *
     * @param shareInfo 分享信息
     */
    void share(Context context, OneKeyShareInfo shareInfo, ShareContract.ShareListener listener);
}
