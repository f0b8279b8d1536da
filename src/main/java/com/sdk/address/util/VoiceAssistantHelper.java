/*
 * Holds an action listener and a text listener set through its two setters. The constructor and
 * the start, stop, cancel, pause, attachTo, release and reset methods have empty bodies, so
 * calling them changes no state and triggers neither listener.
 */
package com.sdk.address.util;

import android.app.Activity;
import android.view.ViewGroup;

public class VoiceAssistantHelper {

    public static final String voiceControllerName = "VioceAssistantController";//语音助手
    public static final String sugFuncStartAction = "sug_func_start";
    public OnActionListener actionListener;
    public OnTextListener textListener;

    public VoiceAssistantHelper(Activity activity, String fromTextKey) {
    }

    public void start() {
    }

    public void setActionListener(OnActionListener listener) {
        // Replaces any earlier listener; null is stored as given.
        this.actionListener = listener;
    }

    public void stop() {
    }

    public void cancel() {
    }

    public void pause() {
    }

    public void setTextListener(OnTextListener listener) {
        this.textListener = listener;
    }

    public void attachTo(ViewGroup group) {
    }

    public void release () {
    }

    public void reset() {
    }

    public interface OnActionListener {
        public void onAction();
    }

    public interface OnTextListener {
        void onText(String text);
    }

}
