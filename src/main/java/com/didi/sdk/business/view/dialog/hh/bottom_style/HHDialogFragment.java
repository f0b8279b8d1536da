/*
 * Builds a bottom-style dialog in code from a DialogInfo. The rows are a vertical, centred column:
 * an icon, the title, an optional message and one row per button. A button's click goes first to
 * the optional listener, then closes the dialog if the button asks for that. Once all views exist,
 * getIconView and getTextView are called so that a subclass can style them. A fragment recreated
 * by the system has no info and closes at once.
 */
package com.didi.sdk.business.view.dialog.hh.bottom_style;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * The app's bottom-style dialog: an icon, the title, the message and one button for each button of
 * the info. The views are built, then read once through getIconView and getTextView, so a subclass
 * restyles them by overriding those.
 */
public class HHDialogFragment extends DialogFragment {

    /**
     * The info is null only when the no-argument constructor was used, and onCreateView takes that
     * as the sign to close.
     */
    protected final DialogServiceProvider.DialogInfo dialogInfo;
    private ImageView iconView;
    private KfTextView textView;
    @Nullable
    private DialogServiceProvider.OnButtonClickListener buttonClickListener;

    /**
     * The info is held in a field, not in the arguments bundle, so it lives only as long as this
     * instance.
     */
    public HHDialogFragment(@NonNull DialogServiceProvider.DialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    /**
     * Used by the system when it recreates the fragment. The info is not kept, so the dialog closes itself.
     */
    public HHDialogFragment() {
        this.dialogInfo = null;
    }

    public void setOnButtonClickListener(@Nullable DialogServiceProvider.OnButtonClickListener listener) {
        buttonClickListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // dismissAllowingStateLoss closes without failing even after the host's state was saved,
        // and returning null gives the fragment no view.
        if (dialogInfo == null) {
            dismissAllowingStateLoss();
            return null;
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // No image is set here, so the icon is empty unless an override of getIconView fills it.
        iconView = new ImageView(inflater.getContext());
        root.addView(iconView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView = new KfTextView(inflater.getContext());
        textView.setText(dialogInfo.getTitle());
        root.addView(textView);
        // The message row is added only when the message has text; the title row is always added,
        // even when the title is empty.
        if (!TextUtils.isEmpty(dialogInfo.getMessage())) {
            TextView messageView = new TextView(inflater.getContext());
            messageView.setText(dialogInfo.getMessage());
            root.addView(messageView);
        }
        // The rows follow the info's button order, and an empty list gives a dialog without
        // buttons.
        for (final DialogServiceProvider.DialogInfo.DialogButtonInfo button : dialogInfo.getButtons()) {
            TextView buttonView = new TextView(inflater.getContext());
            buttonView.setText(button.getText());
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so one set after the dialog is
                    // shown still hears it, and it hears before any dismiss.
                    if (buttonClickListener != null) {
                        buttonClickListener.onButtonClick(button.getType(), button.getStyle(), button.getText());
                    }
                    // Buttons not flagged to dismiss leave the dialog open after the listener has
                    // run.
                    if (button.isDismissOnClick()) {
                        dismissAllowingStateLoss();
                    }
                }
            });
            root.addView(buttonView);
        }
        // These run after every view is built, so an override finds the icon and title ready;
        // their return values are not used here.
        getIconView();
        getTextView();
        return root;
    }

    /**
     * Null before onCreateView runs, and whenever the info was missing.
     */
    @Nullable
    public ImageView getIconView() {
        return iconView;
    }

    @Nullable
    public KfTextView getTextView() {
        return textView;
    }
}
