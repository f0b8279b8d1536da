/*
 * Only groups the two listener interfaces: the intercept dialog can end in confirm, decline or
 * cancel, but the destination dialog only in confirm.
 */
package ii;

/**
 * The listeners of the hot map's navigation dialogs.
 */
public final class NavDialog {

    /** The dialog that asks to go on line before navigating. */
    public interface NavInterceptDialogListener {
        void onShow();

        void onConfirm();

        void onDecline();

        void onCancel();
    }

    /** The dialog that tells the destination's name before navigating. */
    public interface DestInterceptDialogListener {
        void onShow();

        void onConfirm();
    }
}
