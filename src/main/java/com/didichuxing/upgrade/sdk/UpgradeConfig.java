/*
 * Holds process-wide upgrade settings as mutable static fields, plus small provider interfaces.
 * Implementations of those interfaces are stored here so that values such as uid, phone, city,
 * token, location, language and business id can be asked for when needed instead of being copied
 * once. Because every field is static, whatever a host sets before an upgrade runs is seen by all
 * code in the process.
 */
package com.didichuxing.upgrade.sdk;

import androidx.annotation.NonNull;

import java.util.Map;

import upgrade.dialog.UpgradeView;

public class UpgradeConfig {

    public static String appName = "";

    public static String appVersionName = "";

    /**
     * Starts at 2 unless the host assigns another value.
     */
    public static int version = 2;

    public static IGetUid uidProvider;

    public static IGetPhone phoneProvider;

    public static IGetCityId cityIdProvider;

    public static IGetDidiToken didiTokenProvider;

    public static IGetLatitude latitude;

    public static IGetLongitude longitudeProvider;

    public static IGetLanguage language;

    /**
     * Null until the host assigns a map; no default map is created here.
     */
    public static Map<String, String> extraParams;

    /**
     * Null by default, like every provider field here that the host does not set.
     */
    public static UpgradeView customUpgradeView;

    public static IGetBusinessId businessIdProvider;

    public static IGetBusinessName businessNameProvider;

    public static IGetNotifyParams notifyParams;

    /**
     * Zero by default, as for any static double that is never assigned.
     */
    public static double radius;

    public static boolean debugEnabled;

    public interface IGetUid {
        /**
         * @return 乘客 did 的uid
         */
        String getDidiPassengerUid();
    }

    public interface IGetPhone {
        String getPhone();
    }
    public interface IGetDidiToken {
        String getDidiToken();
    }

    public interface IGetCityId {
        /**
         * @return 当前的城市 id
         */
        String getCityId();
    }

    public interface IGetLatitude {
        String getLatitude();
    }

    public interface IGetLongitude {
        String getLongitude();
    }

    public interface IGetLanguage {
        String getLanguage();
    }

    public interface IGetBusinessId {
        int getBusinessId();
    }
    public interface IGetBusinessName {
        String getBusinessName();
    }

    /**
     * Gives the notification's icon resource id and its three texts; all four getters are marked
     * non-null.
     */
    public interface IGetNotifyParams {

        @NonNull
        int getIconId();

        @NonNull
        String getTitle();

        @NonNull
        String getContentText();

        @NonNull
        String getDescription();
    }

    /**
     * The upgrade dialog's width as a share of the screen's; UpgradeDialog clamps it on show.
     */
    public static double dialogWidthRatio;

    /**
     * Keeps the upgrade dialog open after its upgrade button, to show the progress and install.
     */
    public static boolean keepDialogAfterUpgrade;
}
