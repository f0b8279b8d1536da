/*
 * Wraps a Widget's view in a dialog without a title. create builds the widget from a factory, sets
 * its message and whether it can be cancelled, and makes the window background transparent so only
 * the card shows.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import app.widget.Widget;
import app.widget.WidgetFactory;

/**
 * A dialog that shows one widget of a WidgetFactory, with its message.
 */
public class WidgetDialog extends Dialog {

    /**
     * The widget whose view is the dialog's content. setMessage forwards to it.
     */
    private final Widget widget;

    public WidgetDialog(Context context, Widget widget) {
        super(context);
        this.widget = widget;
        // The title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(widget.getView());
    }

    /** A dialog with the factory's widget showing msg; dimEnable dims the screen behind it. */
    public static WidgetDialog create(Context context, String msg, boolean cancelable, boolean dimEnable,
                                      WidgetFactory factory) {
        WidgetDialog dialog = new WidgetDialog(context, factory.createWidget(context, dimEnable));
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the card's own rounded background
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!dimEnable) {
                // Dialog windows dim what is behind them by default. Clearing the flag keeps the
                // screen undimmed when dimEnable is false.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        return dialog;
    }

    public void setMessage(CharSequence msg) {
        widget.setMessage(msg);
    }

    public boolean isDisplayed() {
        return isShowing();
    }
}
