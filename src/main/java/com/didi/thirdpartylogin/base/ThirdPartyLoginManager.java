/*
 * Static, process-wide registry of login providers, with hooks for logging and analytics. addLogin
 * puts providers into a list created on first use; findByName and hasEnabledLogin query it, and
 * filterEnabledLogins prunes it. The single one-key login implementation is stored on its own.
 * Logging and tracking go to listeners set by the host app, and without a listener these calls do
 * nothing.
 */
package com.didi.thirdpartylogin.base;

import android.text.TextUtils;

import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ThirdPartyLoginManager {

    /**
     * 多种"闪验"登陆方式集合
     */
    public static List<AbsThirdPartyLoginBase> loginList;


    /**
     * 一键登陆的实现
     */
    public static AbsOneKeyLogin oneKeyLogin;


    /**
     * 埋点监听
     */
    public static ThirdPartyLoginTrackListener trackListener;

    public static ThirdPartyLoginLogListener logListener;


    /**
     * Null is ignored, so once a log listener is set this method cannot clear it.
     */
    public static void setLogListener(ThirdPartyLoginLogListener listener) {
        if (listener != null) {
            logListener = listener;
        }
    }

    public static void setOneKeyLogin(AbsOneKeyLogin login) {
        oneKeyLogin = login;
    }

    public static AbsOneKeyLogin getOneKeyLogin() {
        return oneKeyLogin;
    }

    /**
     * Drops the event when no track listener is set, the provider is null or the event name is
     * empty. Otherwise both listener methods run, the one with the value first, on a newly created
     * single-thread executor. They therefore run off the caller's thread, and the caller does not
     * wait for them.
     */
    public static void reportTrack(final AbsThirdPartyLoginBase base, final String event, final String value, final Map<String, Object> params) {
        if (trackListener == null || base == null || TextUtils.isEmpty(event)) {
            return;
        }
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //先调用 提供带 value 的 接口
                trackListener.onTrackWithValue(base, event, value, params);
                //再调用 不带 value 的 接口
                trackListener.onTrack(base, event, params);
            }
        });
    }

    @Deprecated
    public static void reportEvent(String token, AbsThirdPartyLoginBase base) {
        if (trackListener != null && base != null && !TextUtils.isEmpty(token)) {
            trackListener.onEvent(token, base);
        }
    }

    @Deprecated
    public static void legacyReport(AbsThirdPartyLoginBase base, String event) {
    }

    public static ThirdPartyLoginTrackListener getTrackListener() {
        return trackListener;
    }

    public static void setTrackListener(ThirdPartyLoginTrackListener trackListener) {
        ThirdPartyLoginManager.trackListener = trackListener;
    }

    /**
     * Returns the first provider whose name matches and that is enabled. A disabled match is
     * skipped, so a later enabled provider with the same name can still be returned.
     */
    public static AbsThirdPartyLoginBase findByName(String name) {
        if (TextUtils.isEmpty(name) || loginList == null) {
            return null;
        }

        Iterator<AbsThirdPartyLoginBase> iterator = loginList.iterator();
        while (iterator.hasNext()) {
            AbsThirdPartyLoginBase base = iterator.next();
            if (name.equals(base.getName()) && base.isEnabled()) {
                return base;
            }
        }
        return null;
    }

    public static boolean hasEnabledLogin() {
        if (loginList == null) {
            return false;
        }

        Iterator<AbsThirdPartyLoginBase> iterator = loginList.iterator();
        while (iterator.hasNext()) {
            AbsThirdPartyLoginBase base = iterator.next();
            if (base.isEnabled()) {
                return true;
            }
        }
        return false;

    }

    /**
     * Removes only the first equal entry.
     */
    public static void removeLogin(AbsThirdPartyLoginBase base) {
        if (loginList == null) {
            return;
        }
        loginList.remove(base);
    }

    /**
     * Null is logged and ignored. Duplicates are allowed because the list is a plain ArrayList.
     */
    public static void addLogin(AbsThirdPartyLoginBase absThirdPartyLoginBase) {
        if (absThirdPartyLoginBase == null) {
            log("addThirdPartyLogin is null ");
        } else {
            if (loginList == null) {
                loginList = new ArrayList<>();
            }
            log("addThirdPartyLogin :" + absThirdPartyLoginBase.getName());
            loginList.add(absThirdPartyLoginBase);
        }
    }

    /**
     * 获取登录器。
     */
    public static List<AbsThirdPartyLoginBase> getLoginList() {
        return loginList;
    }

    public static void log(String msg) {
        if (logListener != null && !TextUtils.isEmpty(msg)) {
            logListener.log(msg);
        }
    }

    /**
     * Builds a new list of the enabled providers and swaps it in, so a list fetched earlier from
     * getLoginList still holds the disabled ones.
     */
    public static void filterEnabledLogins() {
        if (loginList == null || loginList.size() <= 0) {
            return;
        }
        List<AbsThirdPartyLoginBase> infoList = new ArrayList<>();
        Iterator<AbsThirdPartyLoginBase> iterator = getLoginList().iterator();
        while (iterator.hasNext()) {
            AbsThirdPartyLoginBase login = iterator.next();
            if (login.isEnabled()) {
                infoList.add(login);
            }
        }
        //重新修复loginList为此List
        loginList = infoList;
    }

}
