/*
 * Holds a URL and title for a web page, plus an Activity kept only through a WeakReference, so
 * getActivity can return null once that Activity has been garbage collected.
 */
package com.didi.unifylogin.listener.pojo;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class WebViewModel {
    public WeakReference<Activity> activityRef;
    public String url;
    public String title;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public String getTitle() {
        return title;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }
}
