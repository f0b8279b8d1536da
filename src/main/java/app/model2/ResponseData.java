/*
 * Mutable holder for a result's text, a status code and optional extra JSON. status starts at 100
 * until it is set, and text and extra stay null, as the @Nullable getters mark.
 */
package app.model2;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class ResponseData {
    public String text;
    public int status = 100;
    public JSONObject extra;

    public void setText(String text) {
        this.text = text;
    }

    @Nullable
    public String getText() {
        return text;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Nullable
    public JSONObject getExtra() {
        return extra;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }
}
