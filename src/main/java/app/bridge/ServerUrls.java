/*
 * Answers the SDK's ServerConfig with hard-coded hosts and paths and is registered through
 * ServiceProvider. Full URLs are built by joining a host getter with a path getter and passing the
 * text to NetRequestManager.formatUrl. Changing a host or path here therefore changes every URL
 * built from it. Several host and lookup getters return null, which callers have to handle.
 */
package app.bridge;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.ServerConfig;
import com.didi.sdk.foundation.net.NetRequestManager;

import app.spi.ServiceProvider;

/**
 * 接口适配SDK层服务器地址的地址
 */
@ServiceProvider(ServerConfig.class)
public class ServerUrls implements ServerConfig {
    /**
     * Exposed both as public constants and through getPushHost and getPushPort.
     */
    public static final String pushHost = "dpush.example";
    public static final int pushPort = 25641;

    @Override
    public String getApmHost() {
        return "apm.example";
    }

    @Override
    public String getConfigHost() {
        return null;
    }

    @Override
    public String getH5Host() {
        return null;
    }

    @Override
    public String getOtherUrl() {
        // Example: api.example plus /biz-api/v2/other/ gives api.example/biz-api/v2/other/ before
        // formatting.
        return NetRequestManager.formatUrl(getApiHost() + getOtherV2Path());
    }

    @Override
    public String getUrlByKey(String scenario) {
        // Returns null for every scenario; getSceneUrl does the same for every scene.
        return null;
    }

    @Override
    public String getApiHost() {
        return "api.example";
    }

    @Override
    public String getOtherV2Path() {
        return "/biz-api/v2/other/";
    }

    @Override
    public String getBizApiHost() {
        // Returns the same host text as getApiHost.
        return "api.example";
    }

    @Override
    public String getDriverV1Path() {
        return "/biz-api/v1/driver/";
    }

    @Override
    public String getDriverApiUrl() {
        return NetRequestManager.formatUrl(getApiHost() + getDriverV1Path());
    }

    @Override
    public String getPassportHost() {
        return "epassport.example";
    }

    @Override
    public String getPassportPath() {
        // Delegates to getLoginPath, and getPassportHost matches getLoginHost. getPassportUrl and
        // getLoginUrl therefore both build from epassport.example/passport/login/.
        return getLoginPath();
    }

    @Override
    public String getMapHost() {
        return null;
    }

    @Override
    public String getHdReportUrl() {
        // The text passed for formatting is the hd host followed by /d?, which gives
        // hd.example/d?.
        return NetRequestManager.formatUrl(getHdHost() + "/d?");
    }

    @Override
    public String getLogHost() {
        return null;
    }

    @Override
    public String getHdHost() {
        return "hd.example";
    }

    @Override
    public String getLoginUrl() {
        return NetRequestManager.formatUrl(getLoginHost() + getLoginPath());
    }

    @Override
    public String getLoginPath() {
        return "/passport/login/";
    }

    @Override
    public String buildUrl(@NonNull String host) {
        return NetRequestManager.formatUrl(host);
    }

    @Override
    public String getLoginHost() {
        return "epassport.example";
    }

    @Override
    public String getSoterPath() {
        return "/gulfstream/soter/v1";
    }

    @Override
    public String getOmegaUploadHost() {
        return "omgup.example";
    }

    @Override
    public String getH5Path() {
        return "";
    }

    @Override
    public String getWebPath() {
        return "";
    }

    @Override
    public String getImHost() {
        return null;
    }

    @Override
    public String getDriverV2Path() {
        return "/biz-api/v2/driver/";
    }

    @Override
    public String getPayHost() {
        return "pay.example";
    }

    @Override
    public String getSoterUrl() {
        // The soter path is joined to the main API host, not to a separate host.
        return NetRequestManager.formatUrl(getApiHost() + getSoterPath());
    }

    @Override
    public String getShareTripsUrl() {
        // Built on the guard host rather than the API host.
        return NetRequestManager.formatUrl(getGuardHost() + "/webapp/sharetrips/");
    }

    @Override
    public String getCdnHost() {
        return null;
    }

    @Override
    public String getHermesV1Path() {
        return "/biz-api/v1/hermes/";
    }

    @Override
    public String getHermesV1Url() {
        return NetRequestManager.formatUrl(getApiHost() + getHermesV1Path());
    }

    @Override
    public String getHermesV2Path() {
        return "/biz-api/v2/hermes/";
    }

    @Override
    public String getHermesV2Url() {
        return NetRequestManager.formatUrl(getApiHost() + getHermesV2Path());
    }

    @Override
    public String getPassportUrl() {
        return NetRequestManager.formatUrl(getPassportHost() + getPassportPath());
    }

    @Override
    public String getUploadHost() {
        return null;
    }

    @Override
    public String getTrafficHost() {
        return null;
    }

    @Override
    public String getSceneUrl(@NonNull String scene) {
        return null;
    }

    @Override
    public String getDriverV2Url()
    {
        return NetRequestManager.formatUrl(getApiHost() + getDriverV2Path());
    }

    @Override
    public String getGuardHost() {
        return "guard.example";
    }

    @Override
    public String getPushHost() {
        return pushHost;
    }

    @Override
    public int getPushPort() {
        return pushPort;
    }

    @Override
    public String getMsgGateHost() {
        return "msggate.example";
    }

    @Override
    public String getVoiceHost() {
        return null;
    }

    @Override
    public String getWebSocketHost() {
        return null;
    }

    @Override
    public String getCallAlarmUrl() {
        // The only URL here whose text already includes its scheme before formatting.
        return NetRequestManager.formatUrl("https://sfe-page.example/call-alarm/index.html");
    }
}
