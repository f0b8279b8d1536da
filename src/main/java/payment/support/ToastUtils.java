/*
 * Shows toast messages. Each helper first turns a resource id or a format string plus arguments
 * into text, then sends it to showToast, which builds and shows the Toast. The Short variants use
 * Toast.LENGTH_SHORT. The others take the duration from the caller.
 */
package payment.support;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * getText keeps any styling in the resource text, unlike the formatted variants, which use
     * getString and produce plain text.
     */
    public static void showRes(Context context, int resId, int duration) {
        showToast(context, context.getResources().getText(resId), duration);
    }

    /**
     * String.format uses the default locale. A format that does not match the arguments throws
     * before any toast is made.
     */
    public static void showFormatted(Context context, String format, int duration, Object... args) {
        String text = String.format(format, args);
        showToast(context, text, duration);
    }

    public static void showToast(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showShort(Context context, CharSequence message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showShortFormatted(Context context, String format, Object... args) {
        String text = String.format(format, args);
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showResShort(Context context, int resId) {
        showToast(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    /**
     * The resource string is used as the format pattern. For example, "%1$d items" with args 3
     * shows "3 items".
     */
    public static void showResFormatted(Context context, int resId, int duration, Object... args) {
        String text = String.format(context.getResources().getString(resId), args);
        showToast(context, text, duration);
    }

    public static void showResFormattedShort(Context context, int resId, Object... args) {
        String text = String.format(context.getResources().getString(resId), args);
        showToast(context, text, Toast.LENGTH_SHORT);
    }
}
