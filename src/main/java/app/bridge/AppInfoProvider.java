/*
 * Answers the SDK's AppInfo queries for the driver app and is registered through ServiceProvider.
 * Most getters forward to AppConfig, UserSession, DriverInfoService or the app context, and a few
 * return fixed strings or resource ids. The partner-build checks compare the running package name
 * with fixed package names. They feed isUnionApp, which sets both getAppType and the user agent
 * suffix. Two colours and the detailed user agent are computed on first use and cached in public
 * instance fields, so their values depend on when they were first requested.
 */
package app.bridge;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.AppInfoHolder;
import com.didi.sdk.business.api.AppProvider;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.tools.utils.PackageUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.util.DeviceUtil;

import app.base.AppConfig;
import app.device.DeviceInfo;
import app.spi.ServiceProvider;

@ServiceProvider(AppInfo.class)
public class AppInfoProvider implements AppInfo {

    /**
     * isFirstPartnerApp and isSecondPartnerApp compare these with DeviceInfo.getPackageName(); a
     * match on either makes isUnionApp true.
     */
    public static final String firstPartnerPackageName = "com.example.partnerone.driver";
    public static final String secondPartnerPackageName = "com.example.partnertwo.driver";

    /**
     * Caches for getMainColor and getFirstColor. 0 means not yet loaded, so a resource colour
     * whose int value is 0 is read again on every call.
     */
    public int mainColor = 0;
    public int firstColor = 0;
    /**
     * getFixedAppId returns this only while AppConfig.isFixedAppIdEnabled() is true.
     */
    public static final String appId = "2010000001";

    @Override
    public String getBizType() {
        return AppConfig.getBizType();
    }

    @NonNull
    @Override
    public String getPackageName() {
        return DeviceInfo.getPackageName();
    }

    @Override
    public String getPlatformType() {
        return "2";
    }

    @Override
    public String getProductId() {
        return UserSession.getInstance().getBusinessId();
    }

    @Override
    public String getOriginId() {
        return "";
    }

    @Override
    public String getTerminalId() {
        return "";
    }

    @Override
    public String getVersionCode() {
        // Concatenating with an empty string turns the int version code into decimal text, e.g.
        // 120 becomes "120".
        return "" + PackageUtil.Version.getVersionCode(AppProvider.get()
                .getAppContext());
    }

    @Override
    public String getVersionName() {
        return PackageUtil.Version.getVersionName(AppProvider.get().getAppContext());
    }

    @NonNull
    @Override
    public String getRegion() {
        return AppConfig.getRegion();
    }

    @Override
    public String getWxKey() {
        return AppConfig.getWxKey();
    }

    /**
     * Cache for getDetailedUserAgent; null or empty means it still has to be built.
     */
    public String userAgent = null;

    @Nullable
    @Override
    public String getDetailedUserAgent() {
        // The literal separators keep the built string non-empty, so it is built on the first call
        // only. Later AppConfig changes are not reflected until this field is cleared.
        if (TextUtil.isEmpty(userAgent)) {
            StringBuilder builder = new StringBuilder();
            builder.append(getVersionName());
            builder.append("(");
            builder.append(getVersionCode());
            builder.append(")-");
            builder.append(AppConfig.getChannel());
            builder.append("-");
            builder.append(AppConfig.getBuildType());
            builder.append("-");
            builder.append(AppConfig.getFlavor());
            builder.append("-bizType(");//业务标识
            builder.append(AppConfig.getBizType());
            builder.append(")-appId(");//确定业务深层环境标识
            builder.append(AppConfig.getAppId());
            builder.append(")-companyId(");//启动公司标识
            builder.append(AppConfig.getCompanyId());
            builder.append(")-msgGateType(");//消息网关类型
            builder.append(AppConfig.getMsgGateType());
            builder.append(")-wxKey(");
            builder.append(AppConfig.getWxKey());
            builder.append(")");
            // Example: version name 1.2.0, version code 120, and channel, build type and flavor c,
            // b and f give a string starting 1.2.0(120)-c-b-f-bizType( and ending with the wxKey
            // in brackets.
            userAgent = builder.toString();
        }
        return userAgent;
    }

    @NonNull
    @Override
    public String getBrand() {
        return AppConfig.getBrand();
    }

    @Override
    public int getCityId() {
        return AppConfig.getCityId();
    }

    @Override
    public int getAreaId() {
        return AppConfig.getAreaId();
    }

    @Override
    public String getLocale() {
        return AppConfig.getLocale();
    }

    @Override
    public String getLanguage() {
        return AppConfig.getLanguage();
    }

    @NonNull
    @Override
    public String getAppName() {
        return AppConfig.getAppName();
    }

    @Override
    public String getCountryCode() {
        return AppConfig.getCountryCode();
    }

    @Override
    public String getAppId() {
        return AppConfig.getAppId();
    }

    @Override
    public String getTimeZone() {
        return AppConfig.getTimeZone();
    }

    @NonNull
    @Override
    public String getCompanyId() {
        return AppConfig.getCompanyId();
    }

    @Override
    public String getChannel() {
        return AppConfig.getChannel();
    }

    @Override
    public String getUserId() {
        return UserSession.getInstance().getUserId();
    }

    @Override
    public String getDriverId() {
        return DriverInfoService.getInstance().getDriverId();
    }

    @Override
    public boolean isDebuggable() {
        return HHDriverApplication.getApplicationContext().isDebuggable();
    }

    @Override
    public String getFixedAppId() {
        // When the flag is off, callers get the empty string rather than AppConfig.getAppId().
        if (AppConfig.isFixedAppIdEnabled()) {
            return appId;
        }
        return "";
    }

    @DrawableRes
    @Override
    public int getLauncherIcon() {
        return R.drawable.ic_launcher;
    }

    @Override
    public int getAboutLogo() {
        return R.drawable.ic_about_us_logo;
    }

    @Override
    public String getAppIdFromResources() {
        // Reads the APP_ID string resource, which is separate from both AppConfig.getAppId() and
        // the fixed appId constant.
        return AppProvider.get().getAppContext().getString(R.string.APP_ID);
    }

    @Override
    public int getMainColor() {
        // Resolved once from R.color.main_color through the context from AppProvider, then served
        // from the field.
        if (mainColor == 0) {
            mainColor = AppProvider.get().getAppContext().getResources().getColor(R.color.main_color);
        }
        return mainColor;
    }

    @Override
    public int getAppType() {
        if (isUnionApp()) {
            return 1;
        }
        return 0;
    }

    @Override
    public String getUserAgent() {
        // Example: a build whose package matches either partner name yields mvpdriver/Android,
        // then the device info text, then _union_app. Other builds end right after the device
        // info.
        String suffix = isUnionApp() ? "_union_app" : "";
        return getUserAgentPrefix() + DeviceUtil.getDeviceInfo(AppProvider.get().getAppContext()) + suffix;
    }

    @Override
    public boolean isUnionApp() {
        // Only the first and second partner packages count; isThirdPartnerApp is not consulted
        // here.
        return isFirstPartnerApp() || isSecondPartnerApp();
    }

    @Override
    public String getUserAgentPrefix() {
        return "mvpdriver/Android";
    }

    @Override
    public String getClientType() {
        return "5";
    }

    @Override
    public int getClientTypeValue() {
        try {
            // getClientType as written gives "5", so this returns 5. The catch returns 0 if an
            // override yields text that is not an integer.
            return Integer.parseInt(getClientType());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public boolean isFirstPartnerApp() {
        return firstPartnerPackageName.equals(DeviceInfo.getPackageName());
    }

    @Override
    public boolean isSecondPartnerApp() {
        return secondPartnerPackageName.equals(DeviceInfo.getPackageName());
    }

    @Override
    public boolean isThirdPartnerApp() {
        // Unlike the other two partner checks, this one reads the package name from AppInfoHolder
        // rather than DeviceInfo.
        return "com.example.partnerthree.driver".equals(AppInfoHolder.get().getPackageName());
    }

    @Override
    public int getFirstColor() {
        if (firstColor == 0) {
            firstColor = AppProvider.get().getAppContext().getResources().getColor(R.color.first_color);
        }
        return firstColor;
    }

    @Override
    public String getAccentColor() {
        // Masking with 0xFFFFFF drops the alpha byte, and %06X pads to six upper-case hex digits.
        // For example, 0xFF00A0FF becomes #00A0FF.
        return String.format("#%06X", 0xFFFFFF & getMainColor());
    }

    @Override
    public String getAccessKeyId() {
        return ACCESS_KEY_ID;
    }

    /** The app's access key id, as its city requests send it. */
    public static final String ACCESS_KEY_ID = "27";

    /** The toggle of the new home card look; off by default. */
    public static final String TOGGLE_NEW_STYLE = "hh_home_new_style";

    @Override
    public boolean isNewStyleEnabled() {
        return com.didichuxing.apollo.sdk.Apollo.sixjwfwrjtil(TOGGLE_NEW_STYLE).sixydjlkwu();
    }

    /** The main colour. */
    @Override
    public String getGradientStartColor() {
        // Shares getAccentColor's result, so the gradient start has the same alpha-free #RRGGBB
        // form.
        return getAccentColor();
    }

    /** The first colour. */
    @Override
    public String getGradientEndColor() {
        // Applies the same masking as getAccentColor to the cached first colour; e.g. 0x80123456
        // gives #123456.
        return String.format("#%06X", 0xFFFFFF & getFirstColor());
    }
}
