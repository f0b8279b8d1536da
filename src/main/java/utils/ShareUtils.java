/*
 * Shows an alert dialog that lists share platforms by name, and shows short toasts that fall back
 * to the application context.
 */
package utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.sdk.business.api.AppProvider;

import java.util.List;

/**
 * The share panel's dialog and toasts.
 */
public final class ShareUtils {

    /** Lists the items' platforms in a dialog. */
    public static AlertDialog showShareList(Context context, List<OneKeyShareInfo> list) {
        CharSequence[] names = new CharSequence[list.size()];
        for (int i = 0; i < names.length; i++) {
            OneKeyShareInfo info = list.get(i);
            // A platform that is null or has no name resource (id 0) shows as an empty row, so the
            // rows stay aligned with the list's indices.
            names[i] = info.platform == null || info.platform.getNameResId() == 0 ? ""
                    : context.getString(info.platform.getNameResId());
        }
        // No item click listener is set. The dialog is already showing when it is returned.
        AlertDialog dialog = new AlertDialog.Builder(context).setItems(names, null).create();
        dialog.show();
        return dialog;
    }

    /** A short toast, in the given context or, when null, the app's. */
    public static void showToast(String text, Context context) {
        // When the caller passes no context, the application context from AppProvider is used.
        Toast.makeText(context != null ? context : AppProvider.get().getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
