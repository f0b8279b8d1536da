/*
 * Declares the identity, build, region and look facts that modules read about the app. The static
 * accessors delegate to AppInfoHolder, which asks the service registry for the implementation on
 * each call, so no instance is cached in this interface.
 */
package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

/**
 * The app's identity and build facts; the implementation is found through the service registry.
 */
public interface AppInfo {

    /**
     * getInstance, get and current are interchangeable: each fetches the registered implementation
     * anew.
     */
    static AppInfo getInstance() {
        return AppInfoHolder.get();
    }

    static AppInfo get() {
        return AppInfoHolder.get();
    }

    String getBizType();

    @NonNull
    String getPackageName();

    String getPlatformType();

    String getProductId();

    String getOriginId();

    String getTerminalId();

    String getVersionCode();

    String getVersionName();

    @NonNull
    String getRegion();

    String getWxKey();

    String getDetailedUserAgent();

    @NonNull
    String getBrand();

    int getCityId();

    int getAreaId();

    String getLocale();

    String getLanguage();

    @NonNull
    String getAppName();

    String getCountryCode();

    String getAppId();

    String getTimeZone();

    @NonNull
    String getCompanyId();

    String getChannel();

    String getUserId();

    String getDriverId();

    boolean isDebuggable();

    String getFixedAppId();

    int getLauncherIcon();

    int getAboutLogo();

    String getAppIdFromResources();

    /**
     * Colours here are int values, while getAccentColor and the gradient getters return "#RRGGBB"
     * text.
     */
    int getMainColor();

    int getAppType();

    String getUserAgent();

    boolean isUnionApp();

    String getUserAgentPrefix();

    String getClientType();

    int getClientTypeValue();

    boolean isFirstPartnerApp();

    boolean isSecondPartnerApp();

    boolean isThirdPartnerApp();

    int getFirstColor();

    /** The main colour as "#RRGGBB". */
    String getAccentColor();

    /** The id of the app's access key at the pay and order services, a number. */
    String getAccessKeyId();

    /** Whether the new look of the home cards is on. */
    boolean isNewStyleEnabled();

    /** The start colour of the app's highlight gradient, as "#RRGGBB". */
    String getGradientStartColor();

    /** The end colour of the app's highlight gradient, as "#RRGGBB". */
    String getGradientEndColor();

    /** The app's info, as getInstance. */
    static AppInfo current() {
        return AppInfoHolder.get();
    }
}
