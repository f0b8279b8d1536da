/*
 * Plugin API for starting a WeChat login that reports through LoginCallback.
 */
package app.wxlogin;

import android.content.Context;

import plugin.PluginApi;

@PluginApi
public interface WxLoginProvider {
    void login(Context context, LoginCallback callback);
}
