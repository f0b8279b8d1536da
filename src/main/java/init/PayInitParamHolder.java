/*
 * Static holder for the pay module's init params. Any thread may set or read them, and the
 * volatile field makes a set visible to reads that follow it.
 */
package init;

import com.fin.pay.pay.IFinPayInitParam;

/**
 * The init params the app gave the pay module; null until set.
 */
public final class PayInitParamHolder {

    private static volatile IFinPayInitParam initParam;

    public static IFinPayInitParam getInitParam() {
        return initParam;
    }

    public static void setInitParam(IFinPayInitParam param) {
        initParam = param;
    }
}
