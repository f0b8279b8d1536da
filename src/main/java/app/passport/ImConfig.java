/*
 * Holds IM settings in a preferences file named imconfig and serves the driver's id, uid and
 * phone, using static volatile fields as caches shared by every instance. getUid parses the stored
 * id into a long and keeps it in cachedUid, which getDriverId then returns as text. Until that
 * happens, getDriverId reads new_driver_id from the file. The token comes from the login facade,
 * not from this file.
 */
package app.passport;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.unifylogin.api.OneLoginFacade;

public final class ImConfig extends PrefsBase {
    public static ImConfig instance;

    /**
     * 获取实例
     *
     * @param context context
     * @return ImConfig实例
     */
    public static synchronized ImConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (ImConfig.class) {
                if (instance == null) {
                    instance = new ImConfig(context);
                }
            }
        }
        return instance;
    }

    public ImConfig(Context context) {
        super(context);
    }

    @Override
    public String getPrefsName() {
        return "imconfig";
    }

    /** token **/
    public static volatile String cachedToken;

    /**
     * Each call asks the login API for its current token; cachedToken is not consulted.
     */
    public String getToken2() {
        return OneLoginFacade.getApi().getToken();
    }

    /** 司机ID **/
    public static volatile String cachedDriverId;
    public static volatile long cachedUid = 0;

    /**
     * 获取司机ID
     *
     * @return 司机ID
     */
    public String getDriverId() {

        // Starts from the cached uid, so once getUid has stored a nonzero value such as 42, the
        // file is skipped and "42" is returned.
        String _string = String.valueOf(cachedUid);
        synchronized (ImConfig.class) {
            if (cachedUid == 0) {
                // A missing key yields "0", so the empty check below fires only when an empty
                // string was stored.
                _string = getString("new_driver_id", "0");
                if (TextUtils.isEmpty(_string)) {
                    AppLogger l = AppLogger.getInstance();
                    l.log(
                            "IMLog getdddid() IMDddc="
                                    + _string);
                }
            }
        }
        return _string;
    }

    /** 司机电话 **/
    public static volatile String cachedPhone = null;

    public String getDriverPhone() {

        if (TextUtil.isEmpty(cachedPhone)) {
            synchronized (ImConfig.class) {
                // Checked again under the lock. An empty stored phone or a missing key (null)
                // leaves the cache empty, so the file is read again on the next call.
                if (TextUtil.isEmpty(cachedPhone))
                    cachedPhone = getString("driver_phone", null);
            }
        }

        return cachedPhone;
    }

    public static final String MIN_SYS_KEY = "min_sys";

    public long getUid() {
        try {
            // A non-numeric id throws NumberFormatException, which is logged and leaves cachedUid
            // at 0, so parsing is retried on every call.
            if (cachedUid == 0) cachedUid = Long.parseLong(getDriverId());
        } catch (Exception e) {
            AppLogger lo = AppLogger.getInstance();
            lo.log("uid parse long has exception, current uid is: "
                    + getDriverId() + "NumberFormatException, rturn 0");
        }
        // uid为0时记录日志
        if (cachedUid == 0) {
            AppLogger l = AppLogger.getInstance();
            l.log("IMLog   getdddrrrrt()  IMDLong=" + cachedUid);
        }
        return cachedUid;
    }

    /**
     * 引导页版本
     */
    public static final String GUIDE_VERSION_KEY = "guide_version";
    /**
     * 最新版本
     */
    public static final String HAVE_NEW_VERSION_KEY = "have_new_version";

    public static final String CANCEL_MAP_KEY = "cancel_map";

    public static final String BOTTOM_BAR_FIRST_POP_TIPS_KEY = "bottom_bar_first_pop_tips";
}
