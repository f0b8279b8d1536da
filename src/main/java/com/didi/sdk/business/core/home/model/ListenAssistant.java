/*
 * A plain holder whose nested AssistantInfo carries the title and content that
 * HomeV2ListenAssistantCardView.refresh displays.
 */
package com.didi.sdk.business.core.home.model;

/**
 * The listening assistant of the control panel.
 */
public class ListenAssistant {

    /** What the assistant card shows. */
    public static class AssistantInfo {
        public String title;
        public String content;
    }
}
