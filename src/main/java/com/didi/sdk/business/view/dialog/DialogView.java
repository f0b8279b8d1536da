/*
 * Lets button listeners close a dialog through dismiss alone, without knowing the dialog's
 * concrete type.
 */
package com.didi.sdk.business.view.dialog;

/**
 * A dialog on screen, as its button listeners close it.
 */
public interface DialogView {

    void dismiss();
}
