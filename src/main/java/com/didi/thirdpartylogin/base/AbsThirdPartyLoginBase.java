/*
 * Base class for one login provider. Subclasses implement login, naming and activity-result
 * handling, while this class holds the app ID, login type and label and passes each outcome to a
 * one-shot listener. By default a provider reports itself as unsupported but enabled.
 */
package com.didi.thirdpartylogin.base;

import android.app.Activity;
import android.content.Intent;

public abstract class AbsThirdPartyLoginBase {
    public String appId;
    public int loginType;
    public String label;
    /**
     * Set before login and cleared after the first success or failure, so any later callbacks are
     * not delivered.
     */
    public ThirdPartyLoginListener listener = null;

    public AbsThirdPartyLoginBase(String appId) {
        this.appId = appId;
    }

    public boolean isSupported() {
        return false;
    }

    public abstract void login(Activity activity, ThirdPartyLoginListener thirdPartyLoginListener);

    public abstract String getName();
    /**
     * SDK 名称
     */
    public abstract String getSdkName();

    public void log(String msg) {
        ThirdPartyLoginManager.log(msg);
    }

    public void setLoginType(int type) {
        this.loginType = type;
    }

    public int getLoginType() {
        return loginType;
    }

    public void onLoginSuccess(String token, String code) {
        log(getName() + "获取成功");
        if (listener != null) {
            listener.onSuccess(token, code);
            listener = null;
        }
    }

    public void onLoginFailure(Exception e) {
        // A null exception adds nothing to the log line.
        log(getName() + "获取失败" + (e == null ? "" : e.toString()));
        if (listener != null) {
            listener.onFailure(e);
            listener = null;
        }
    }

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public boolean isEnabled() {
        return true;
    }
}
