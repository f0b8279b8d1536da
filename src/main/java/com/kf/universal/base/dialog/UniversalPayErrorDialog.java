/*
 * Fills the common dialog from an ErrorMessage. Its message becomes the detail text, and one
 * button is chosen: cancel first, then confirm, then a default confirm button that only dismisses.
 */
package com.kf.universal.base.dialog;

import android.view.View;

import com.kf.universal.pay.biz.model.ErrorMessage;
import com.kf.universal.pay.onecar.R;

/**
 * 通用错误对话框
 */
public class UniversalPayErrorDialog extends UniversalPayCommonDialog {

    /**
     * 返回的错误信息里可能包含取消按钮或确认按钮，优先按取消按钮显示，都没有时显示默认确认按钮
     */
    public void showError(final ErrorMessage error) {
        setDetailText(error.message);
        if (error.cancelBtn != null) {
            setButton(error.cancelBtn.text, error.cancelBtn.listener);
        } else if (error.confirmBtn != null) {
            setButton(error.confirmBtn.text, error.confirmBtn.listener);
        } else {
            // getResources needs the fragment to be attached to a context, so this branch works
            // only after attachment; error itself must be non-null for any branch.
            setButton(getResources().getString(R.string.universal_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }
}
