/*
 * Holds a server-described intercept that OnlineStateBusinessService.intercept turns into a
 * dialog, matching each click back to a button by its type.
 */
package com.didi.sdk.business.core.carstatus.api.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An intercept the server asks the driver to go through: a dialog of a title, content and buttons.
 * A button with an api asks the server at that path (with the model's params) when clicked; the
 * retry content is the text shown when the server asks to try again.
 */
public class InterceptModel {

    public String title;
    public String content;
    public String retryContent;
    /**
     * Starts as an empty list; a model with no buttons shows a dialog with none, and the loops in
     * intercept run zero times.
     */
    public List<Button> buttons = new ArrayList<>();
    /**
     * Added to every button's api request; null adds nothing.
     */
    public Map<String, Object> params;

    /** A button of the intercept dialog: its text, its type (1 positive, 2 negative) and api path. */
    public static class Button {
        public String text;
        public int type;
        public String api;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRetryContent() {
        return retryContent;
    }
}
