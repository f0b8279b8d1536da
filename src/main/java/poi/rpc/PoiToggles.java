/*
 * Reads remote Apollo switches that gate POI behaviour. Each check looks up an IToggle by key and
 * uses the boolean from its sixydjlkwu(). The database encryption check also reads uid, model_type
 * and plan values from the object sixypkip() returns. It then matches them against the caller's
 * uid and the device model.
 */
package poi.rpc;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import device.DeviceInfo;

public class PoiToggles {

    public static final String MAP_LOG_ENABLE_SWITCHER_2 = "map_log_enable_switcher_2";


    public static boolean isPickUpSessionFront() {
        return Apollo.sixjwfwrjtil("pick_up_session_front").sixydjlkwu();
    }

    /**
     * POI数据库不加密开关
     */
    public static boolean isPoiNoEncryptAllowed(String uid) {
        boolean allow = false;
        IToggle tog = Apollo.sixjwfwrjtil("map_poi_database_no_encrypt");
        if (tog.sixydjlkwu() && tog.sixypkip() != null) {
            String targetUid = tog.sixypkip().sixowfuhcf("uid", "");
            String planModel = tog.sixypkip().sixowfuhcf("model_type", "");
            int plan = tog.sixypkip().sixowfuhcf("plan", 0);
            // Matching uses String.contains, so it is substring-based: with plan 0 and a targetUid
            // of "100,200", a uid of "20" is allowed. An empty uid never matches, and plan values
            // other than 0, 1 and 2 leave allow false.
            if (plan == 0) {//0,只有UID; 1,只有机型; 2,UID和机型都要满足
                allow = !TextUtils.isEmpty(uid)
                        && targetUid.contains(uid);
            } else if (plan == 1) {
                String deviceModel = DeviceInfo.getModel();
                allow = !TextUtils.isEmpty(deviceModel)
                        && planModel.contains(deviceModel);
            } else if (plan == 2) {
                String deviceModel = DeviceInfo.getModel();
                allow = !TextUtils.isEmpty(uid)
                        && !TextUtils.isEmpty(deviceModel)
                        && targetUid.contains(uid)
                        && planModel.contains(deviceModel);
            }
        }
        return allow;
    }


    public static boolean isMapLogEnabled() {
        try {
            return Apollo.sixjwfwrjtil(MAP_LOG_ENABLE_SWITCHER_2).sixydjlkwu();
        } catch (IncompatibleClassChangeError e) {
            return false;
        }
    }

}
