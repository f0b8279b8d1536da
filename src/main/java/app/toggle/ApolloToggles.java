/*
 * Reads feature switches from the Apollo SDK by string key: each method looks up an IToggle with
 * Apollo.sixjwfwrjtil and uses its sixydjlkwu() result as the on/off state. The voice speak and
 * timeout getters also read integer parameters through sixypkip().sixowfuhcf on the same toggle,
 * and return fixed defaults when it is off. getVoiceDefaultMode checks no switch and always
 * returns 1.
 */
package app.toggle;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Apollo：开关管理类
 */
public class ApolloToggles {
    public static final String DRIVER_STATUS_PUSH_TOGGLE = "android_upload_driver_status_use_push";

    public static final String ANCHORPOINT_UPLOAD_TOGGLE = "driver_android_anchorpoint_upload_toggle";

    public static final String NAVI_START_VOICE_NEW = "navi_start_voice_new";

    // 司机状态使用Push上传开关
    public static boolean isDriverStatusUsePush() {
        return Apollo.sixjwfwrjtil(DRIVER_STATUS_PUSH_TOGGLE).sixydjlkwu();
    }

    public static int getVoiceDefaultMode() {
        return 1;
    }

    public static boolean isNaviStartVoiceNew() {
        return Apollo.sixjwfwrjtil(NAVI_START_VOICE_NEW).sixydjlkwu();
    }

    // 开关打开时读取 speak 参数，否则为 0
    public static int getVoiceSpeakValue() {
        int speak = 0;
        // The toggle is fetched once and reused for both the check and the parameter read, so both
        // come from the same IToggle object.
        IToggle toggle = Apollo.sixjwfwrjtil(NAVI_START_VOICE_NEW);
        if (toggle.sixydjlkwu()) {
            speak = toggle.sixypkip().sixowfuhcf("speak", 0).intValue();
        }
        return speak;
    }

    // 开关打开时读取 timeout 参数，默认 600000
    public static int getVoiceTimeout() {
        // 600000 is both the value returned while the switch is off and the second argument passed
        // to sixowfuhcf for the timeout parameter.
        int timeout = 600000;
        IToggle toggle = Apollo.sixjwfwrjtil(NAVI_START_VOICE_NEW);
        if (toggle.sixydjlkwu()) {
            timeout = toggle.sixypkip().sixowfuhcf("timeout", 600000).intValue();
        }
        return timeout;
    }

    // 锚点上报开关
    public static boolean isAnchorpointUploadEnabled() {
        return Apollo.sixjwfwrjtil(ANCHORPOINT_UPLOAD_TOGGLE).sixydjlkwu();
    }
}
