/*
 * Builder fills the string resource ids and the callback into one ActionDialog, which shows them
 * as a two-item AlertDialog list. A tap on item 0 goes to onFirstClick and any other tap to
 * onSecondClick, each given the fragment.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Builds a dialog of two actions (such as revise and delete) whose clicks go to a callback.
 */
public class ActionDialogBuilder {

    public interface ActionCallback {
        void onFirstClick(DialogFragment dialog);

        void onSecondClick(DialogFragment dialog);
    }

    public static class ActionDialog extends DialogFragment {
        private int firstItem;
        private int secondItem;
        private ActionCallback callback;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The item ids are restored from saved state because a recreated fragment starts with
            // empty fields. The callback is not saved, so after recreation it is null and a tap
            // only dismisses.
            if (savedInstanceState != null) {
                firstItem = savedInstanceState.getInt("firstItem");
                secondItem = savedInstanceState.getInt("secondItem");
            }
            // Both items must be set to string resources before the dialog is shown, since
            // getString throws for an id that names no string.
            CharSequence[] items = {getString(firstItem), getString(secondItem)};
            return new AlertDialog.Builder(requireContext()).setItems(items, (d, which) -> {
                if (callback == null) {
                    dismiss();
                } else if (which == 0) {
                    callback.onFirstClick(this);
                } else {
                    callback.onSecondClick(this);
                }
            }).create();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt("firstItem", firstItem);
            outState.putInt("secondItem", secondItem);
        }
    }

    public static class Builder {
        /**
         * Every builder call fills this one instance, so build returns the same dialog each time
         * it is called.
         */
        private final ActionDialog dialog = new ActionDialog();

        public Builder setFirstItem(int textRes) {
            dialog.firstItem = textRes;
            return this;
        }

        public Builder setSecondItem(int textRes) {
            dialog.secondItem = textRes;
            return this;
        }

        public Builder setCallback(ActionCallback callback) {
            dialog.callback = callback;
            return this;
        }

        public ActionDialog build() {
            return dialog;
        }
    }
}
