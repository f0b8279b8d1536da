// Stands in for the base SDK's LogUploader (com.didichuxing.dfbasesdk.logupload2): keeps the log
// entries it is given (with their tag) until reset, and the hosts and version it is told.
package com.didichuxing.dfbasesdk.logupload2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogUploader {

    /** One kept entry. */
    public static final class Entry {
        public final String tag;
        public final Object bean;

        Entry(String tag, Object bean) {
            this.tag = tag;
            this.bean = bean;
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    private volatile String appVersion;
    private volatile String hostUrl;
    private volatile String serverUrl;
    private volatile boolean enabled = true;

    public LogUploader(Context context) {
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public void setServerUrl(String serverUrl, boolean enabled) {
        this.serverUrl = serverUrl;
        this.enabled = enabled;
    }

    public void log(Object bean) {
        logWithTag(bean, null, null);
    }

    public void logWithTag(Object bean, String tag, Map<String, Object> extra) {
        if (!enabled) {
            return;
        }
        synchronized (entries) {
            entries.add(new Entry(tag, bean));
        }
    }

    /** Drops the kept entries. */
    public void reset() {
        synchronized (entries) {
            entries.clear();
        }
    }

    public List<Entry> getEntries() {
        synchronized (entries) {
            return new ArrayList<>(entries);
        }
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }
}
