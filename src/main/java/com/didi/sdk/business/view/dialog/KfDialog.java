/*
 * Builds a dialog from the kf_dialog layout and routes the left and right clicks to one listener.
 * That listener is read at click time. The setters return this so calls chain, and setButtons
 * shows or hides the right button by its text.
 */
package com.didi.sdk.business.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltelin.driver.R;

/**
 * The app's two-button dialog: a title, a text, a left button (confirm) and a right one (cancel);
 * with only a left text it has the one button.
 */
public class KfDialog extends Dialog implements DialogView {

    /** Told the left button (onConfirm) or the right one (cancel). */
    public interface ClickListener {
        void onConfirm();

        void cancel();
    }

    /**
     * May be set after construction, because clicks read it when they happen; while it is null,
     * both buttons do nothing.
     */
    private ClickListener clickListener;

    public KfDialog(Context context) {
        super(context);
        setContentView(R.layout.kf_dialog);
        // Neither click dismisses the dialog here; closing is left to the listener, for example
        // through dismiss.
        findViewById(R.id.kf_dialog_left).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onConfirm();
            }
        });
        findViewById(R.id.kf_dialog_right).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.cancel();
            }
        });
    }

    /**
     * A null title or content shows as empty text.
     */
    public KfDialog setContent(CharSequence title, CharSequence content) {
        ((TextView) findViewById(R.id.kf_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.kf_dialog_content)).setText(content);
        return this;
    }

    public KfDialog setButtons(CharSequence left, CharSequence right) {
        ((TextView) findViewById(R.id.kf_dialog_left)).setText(left);
        TextView rightView = findViewById(R.id.kf_dialog_right);
        rightView.setText(right);
        // For example, setButtons("OK", null) hides the right view and leaves the single left
        // button.
        rightView.setVisibility(TextUtils.isEmpty(right) ? View.GONE : View.VISIBLE);
        return this;
    }

    public KfDialog setClickListener(ClickListener listener) {
        clickListener = listener;
        return this;
    }
}
