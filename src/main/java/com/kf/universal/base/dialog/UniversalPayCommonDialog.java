/*
 * Shows a bottom-anchored, full-width dialog with an optional title, a detail text, one confirm
 * button and a close control. Callers set the button text and listener, the detail and the title
 * through the setters before the dialog's view is created. onCreateView styles the window and
 * inflates the layout, onViewCreated finds the views and copies the stored fields into them once,
 * and onStart sizes the window. The close control and the confirm button both dismiss the dialog;
 * the confirm button first runs the caller's listener if one was set.
 */
package com.kf.universal.base.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kf.universal.pay.onecar.R;

//通用Dialog，未直接继承DialogFragment

public class UniversalPayCommonDialog extends BaseDialogFragment {
    public View closeButton;
    public TextView titleView;
    public TextView detailView;
    public TextView confirmButton;

    /**
     * These values are held here until populateViews copies them into the views, so setting them
     * after the view exists changes nothing on screen.
     */
    public String buttonText;
    public String detailText;
    public String titleText;
    public View.OnClickListener buttonListener;

    public void setButton(String text, View.OnClickListener listener) {
        this.buttonText = text;
        this.buttonListener = listener;
    }

    public void setDetailText(String text) {
        this.detailText = text;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Touches outside do not close the dialog, and the title bar is removed, which has to
        // happen before the inflated content is attached to the dialog.
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.universal_pay_common_dialog_anim_style;
        return inflater.inflate(R.layout.universal_pay_common_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
            // The window width is set to the screen's pixel width; -2 is WRAP_CONTENT, so the
            // height follows the content.
            dialog.getWindow().setLayout(dm.widthPixels, -2);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        bindViews(view);
        populateViews();
    }

    private void bindViews(View rootView) {
        closeButton = rootView.findViewById(R.id.universal_common_dialog_close);
        titleView = (TextView) rootView.findViewById(R.id.universal_common_dialog_title);
        detailView = (TextView) rootView.findViewById(R.id.universal_common_dialog_detail);
        confirmButton = (TextView) rootView.findViewById(R.id.universal_common_dialog_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void populateViews() {
        // A null buttonText leaves the button blank rather than failing, since TextView treats
        // null as empty text.
        confirmButton.setText(buttonText);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onClick(v);
                }
                dismiss();
            }
        });
        detailView.setText(detailText);

        // A null or empty title hides the title view with GONE so it takes no space; otherwise the
        // view is shown with the text.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setTitle(String titleText) {
        this.titleText = titleText;
    }

    public interface OnBtnClickListener {
        void onButtonClick(DialogFragment dialog, int whichBtn);
    }
}
