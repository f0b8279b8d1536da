// Stand-in for the share SDK's platform list: the platforms this app shares to, each with its name
// and the string resource that shows it.
package com.didi.onekeyshare.entity;

import cn.sharesdk.onekeyshare.R;

public enum SharePlatform {
    UNKNOWN("unknown", 0),
    WXCHAT_PLATFORM("wechat_friends", R.string.share_weixin_firends_txt),
    WXMOMENTS_PLATFORM("wechat_moments", R.string.share_weixin_circle_txt);

    private final String platformName;
    private final int nameResId;

    SharePlatform(String platformName, int nameResId) {
        this.platformName = platformName;
        this.nameResId = nameResId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public int getNameResId() {
        return nameResId;
    }
}
