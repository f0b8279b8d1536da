/*
 * Holds a pay error's text and up to two buttons, each a label with the click listener it runs.
 */
package com.kf.universal.pay.biz.model;

import android.view.View;

/**
 * A pay error to show: its message and the buttons it offers, if any.
 */
public class ErrorMessage {
    public String message;
    /**
     * Null when that button is not offered.
     */
    public Button cancelBtn;
    public Button confirmBtn;

    public static class Button {
        public String text;
        public View.OnClickListener listener;

        public Button(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }
}
