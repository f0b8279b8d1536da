/*
 * Classifies a failure as a network error by looking for three exception names in the text of its
 * direct cause.
 */
package com.sdk.address.util;

import android.text.TextUtils;

public class NetworkExceptionUtil {

    /**
     * 根据异常的cause判断是否为网络异常，
     * 包含：ConnectException,SocketTimeoutException,UnknownHostException
     */
    public static boolean isNetworkException(Throwable throwable) {

        if (throwable != null) {
            Throwable cause = throwable.getCause();
            if (cause != null) {
                // Only the cause's toString is tested, so a throwable without a cause returns
                // false even when it is itself a ConnectException; a cause printing as
                // java.net.UnknownHostException: host matches by substring.
                String stringCause = cause.toString();
                if (!TextUtils.isEmpty(stringCause)) {
                    if (stringCause.contains("ConnectException")) return true;
                    if (stringCause.contains("SocketTimeoutException"))
                        return true;
                    if (stringCause.contains("UnknownHostException"))
                        return true;
                }
            }
        }
        return false;
    }

}
