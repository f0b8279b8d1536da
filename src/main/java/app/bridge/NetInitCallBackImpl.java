/*
 * Adapts the Application and app-wide services to the network library's init and new-request
 * interfaces. One object answers both, since getNewRequestConfig returns this. Every getter reads
 * its source at call time, from the Application, ServerConfig, AppInfo, UserSession or NetConfig,
 * so nothing is cached and later changes are followed.
 */
package app.bridge;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.ServerConfig;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.foundation.net.core.initconfig.INetConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetIDCConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetNewRequestConfig;
import com.didi.sdk.util.ToastHelper;
import com.peltelin.driver.app.HHDriverApplication;

import java.util.Collections;
import java.util.List;

import ipstack.NetConfig;

/**
 * What the app hands to NetRequestManager.init: the Application, its debug flag, the request
 * timeout of NetConfig, the driver API url (from ServerConfig) as every request's default url,
 * and, for the new request client, the app id, the signed-in user and the API host that it may
 * send to. No IDC routing.
 */
public class NetInitCallBackImpl implements NetInitCallBack, INetNewRequestConfig {

    private final HHDriverApplication app;

    public NetInitCallBackImpl(@NonNull HHDriverApplication app) {
        this.app = app;
    }

    @Override
    public Context getAppContext() {
        return app;
    }

    @Override
    public boolean isDebuggable() {
        return app.isDebuggable();
    }

    /** Read at each call, so a server setting made later is followed. */
    @Nullable
    @Override
    public String getAppKey() {
        return ServerConfig.getInstance().getDriverApiUrl();
    }

    /** The request timeout that NetworkInitializer set in NetConfig. */
    @Nullable
    @Override
    public INetConfig getNetConfig() {
        // A lambda is returned rather than a copied value, so each read of the config sees the
        // timeout NetConfig holds at that moment.
        return () -> NetConfig.INSTANCE.getTimeout();
    }

    @Nullable
    @Override
    public INetIDCConfig getIdcConfig() {
        return null;
    }

    @Nullable
    @Override
    public INetNewRequestConfig getNewRequestConfig() {
        return this;
    }

    @Override
    public void showTips(@Nullable String tipsMsg) {
        ToastHelper.showInfo(app, tipsMsg);
    }

    @Nullable
    @Override
    public List<String> getProcessNames() {
        // Only the main process is listed, since its name is the package name; the app's other
        // processes are not.
        return Collections.singletonList(app.getPackageName());
    }

    @Override
    public int getId() {
        // Integer.parseInt throws NumberFormatException if the app id is null or is not a decimal
        // int, for example "12a".
        return Integer.parseInt(AppInfo.getInstance().getAppId());
    }

    @Nullable
    @Override
    public String getUid() {
        return UserSession.getInstance().getUserId();
    }

    @Nullable
    @Override
    public String getUrl() {
        // This is the same driver API url as getAppKey, so both follow ServerConfig together.
        return getAppKey();
    }

    @Override
    public boolean isLogin() {
        return UserSession.getInstance().isLogin();
    }

    @Nullable
    @Override
    public List<String> getPreferredHosts() {
        // The list holds one host: the API host after NetRequestManager.formatUrl. It is built
        // anew on each call, so a changed host in ServerConfig is used at once.
        return Collections.singletonList(NetRequestManager.formatUrl(ServerConfig.getInstance().getApiHost()));
    }

    @Nullable
    @Override
    public List<String> getFallbackHosts() {
        return null;
    }

    /** Only the app's own API host. */
    @Override
    public boolean isAllowedUrl(@NonNull String url) {
        // A plain prefix match against each formatted host: any path under the host passes, and a
        // url that does not begin with exactly that text is refused.
        for (String host : getPreferredHosts()) {
            if (url.startsWith(host)) {
                return true;
            }
        }
        return false;
    }
}
