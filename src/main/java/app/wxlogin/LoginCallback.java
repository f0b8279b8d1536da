package app.wxlogin;

import plugin.PluginApi;

/**
 * Receives {"code":""} as the login result whenever no auth code was obtained.
 */
@PluginApi
public interface LoginCallback {
    /**
     * 切入层不用感知登录成功或失败
     * 切入层只需要把登录结果返回给业务方即可，登录的情况结果，由业务方去判断
     *
     * @param loginResult json串
     */
    void onResult(String loginResult);
}
