/*
 * Reads the app's biz type as an int.
 */
package l70;

import com.didi.sdk.business.api.AppInfo;

/**
 * The navigation biz type of this app: its biz type as a number.
 */
public final class sixmoidigmej_2 {

    public static int sixroiqixbyb() {
        // Integer.parseInt throws NumberFormatException when the biz type is null or not a decimal
        // number.
        return Integer.parseInt(AppInfo.getInstance().getBizType());
    }
}
