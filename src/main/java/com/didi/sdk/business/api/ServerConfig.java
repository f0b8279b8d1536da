/*
 * Contract for every server address the SDK layer builds requests from. It covers hosts, paths,
 * full URLs and one push port. The implementation comes from the service registry.
 */
package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

import common.spi.ServiceRegistry;

/**
 * Server hosts, paths and URLs that the SDK layer requests; the implementation is found through the
 * service registry.
 */
public interface ServerConfig {

    /**
     * Asks the registry on every call instead of caching the result; what a missing registration
     * gives depends on ServiceRegistry.
     */
    static ServerConfig getInstance() {
        return ServiceRegistry.getInstance().getService(ServerConfig.class);
    }

    String getApmHost();

    String getConfigHost();

    String getH5Host();

    String getOtherUrl();

    /**
     * getUrlByKey and getSceneUrl choose a URL by a name the caller passes, instead of through a
     * fixed getter.
     */
    String getUrlByKey(String scenario);

    String getApiHost();

    String getOtherV2Path();

    String getBizApiHost();

    String getDriverV1Path();

    String getDriverApiUrl();

    String getPassportHost();

    String getPassportPath();

    String getMapHost();

    String getHdReportUrl();

    String getLogHost();

    String getHdHost();

    String getLoginUrl();

    String getLoginPath();

    /**
     * host must not be null; the result is built from that host.
     */
    String buildUrl(@NonNull String host);

    String getLoginHost();

    String getSoterPath();

    String getOmegaUploadHost();

    String getH5Path();

    String getWebPath();

    String getImHost();

    String getDriverV2Path();

    String getPayHost();

    String getSoterUrl();

    String getShareTripsUrl();

    String getCdnHost();

    String getHermesV1Path();

    String getHermesV1Url();

    String getHermesV2Path();

    String getHermesV2Url();

    String getPassportUrl();

    String getUploadHost();

    String getTrafficHost();

    String getSceneUrl(@NonNull String scene);

    String getDriverV2Url();

    String getGuardHost();

    String getPushHost();

    /**
     * The only non-string value here, a port number that goes with getPushHost.
     */
    int getPushPort();

    String getMsgGateHost();

    String getVoiceHost();

    String getWebSocketHost();

    String getCallAlarmUrl();
}
