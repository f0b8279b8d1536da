/*
 * Listeners must be set before show, because show passes the result listener to DialogManager's
 * builder and sets the cancel listener on the built dialog; a setter called later doesn't reach a
 * dialog already shown. Each show builds a new dialog, and dismiss closes the latest one.
 */
package mi;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogManager;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.view.dialog.DialogView;

/**
 * A DialogInfo shown as a dialog: a button reports its type to the result listener, cancelling
 * (back or outside) reports to the cancel listener.
 */
public class DialogViewImpl implements DialogView {

    private final DialogServiceProvider.DialogInfo info;
    private DialogServiceProvider.OnButtonClickListener resultListener;
    private DialogInterface.OnCancelListener cancelListener;
    /**
     * Null until show succeeds; each later show replaces it with a newly built dialog.
     */
    private AlertDialog dialog;

    public DialogViewImpl(@NonNull DialogServiceProvider.DialogInfo info) {
        this.info = info;
    }

    public void setResultListener(DialogServiceProvider.OnButtonClickListener listener) {
        resultListener = listener;
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    /** False when the activity is going away. */
    public boolean show(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        dialog = DialogManager.buildDialog(activity, info, resultListener);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return true;
    }

    @Override
    public void dismiss() {
        // Before any successful show there is nothing to close, so this does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
