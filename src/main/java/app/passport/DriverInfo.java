/*
 * Keeps a driver's profile in a private preferences file named driverInfo, with key constants for
 * its entries, one process-wide instance built lazily, and typed readers inherited from PrefsBase.
 * The car type is held in memory after its first read, and clearAll wipes the file and that cache
 * together so they stay in step.
 */
package app.passport;

import android.content.Context;

/**
 * 存储司机信息
 */
public final class DriverInfo extends PrefsBase {
    /**
     * 存储文件名
     */

    @Override
    public String getPrefsName() {
        // PrefsBase's constructor calls this before this class's fields are set, so it returns a
        // constant rather than anything held in a field.
        return "driverInfo";
    }

    public DriverInfo(Context context) {
        super(context);
    }

    /**
     * Removes every stored value of the file.
     */
    public void clearAll() {
        // Resetting the cache after the commit makes the next getCarType read the now-empty file
        // and return an empty string.
        this.clear();
        cachedCarType = null;
    }

    public static DriverInfo instance;

    /**
     * 获取实例
     *
     * @param context 上下文
     * @return 用户信息实例
     */
    public static synchronized DriverInfo getInstance(Context context) {
        // Only the first caller's context builds the instance; contexts passed on later calls are
        // ignored.
        if (instance == null) {
            synchronized (DriverInfo.class) {
                if (instance == null) {
                    instance = new DriverInfo(context);
                }
            }
        }
        return instance;
    }


    public static final String COMPANY_KEY = "company";
    public static final String DRIVER_NAME_KEY = "driver_name";
    /**
     * 车型缓存
     */
    public String cachedCarType = null;
    public static final String CAR_TYPE_KEY = "car_type";
    public static final String COOP_MODE_KEY = "coop_mode";
    public static final String DRIVER_SERIAL_ID_KEY = "driver_serialid";
    public static final String LICENSE_KEY = "license";
    public static final String QRCODE_URL_KEY = "qrcode_url";
    /**
     * 司机当前角色
     */
    public static final String DRIVER_ROLE_KEY = "driver_role";
    /**
     * 未上线角色
     */
    public static final int ROLE_NONE = 0;

    /**
     * 默认角色
     */
    public static final int ROLE_DEFAULT = 2;

    public static final String DRIVER_PHOTO_URL_KEY = "driver_photo_url";
    public static final String DRIVER_CITY_ID_KEY = "driver_city_id";
    public static final String DRIVER_CITY_NAME_KEY = "driver_city_name";
    public static final String DRIVER_CURRENT_CITY_NAME_KEY = "driver_current_city_name";
    public static final String NEAREST_ACCOUNT_KEY = "nearest_account";
    public static final String DRIVER_DOUBLE_IDENTITY_KEY = "driver_double_identity";
    public static final String DRIVER_BUSINESS_ID_KEY = "driver_business_id";

    public static final String DRIVER_BALANCE_KEY = "driver_balance";

    public int getDriverRole() {
        // A missing key yields ROLE_DEFAULT (2), not ROLE_NONE (0).
        return getInt(DRIVER_ROLE_KEY, ROLE_DEFAULT);
    }

    public String getCarType() {
        // The file is read only on the first call or after clearAll; a missing key caches an empty
        // string, and values written later through the editor are not seen until clearAll resets
        // the cache.
        if (cachedCarType == null) {
            cachedCarType = getString(CAR_TYPE_KEY, "");
        }
        return cachedCarType;
    }


}
