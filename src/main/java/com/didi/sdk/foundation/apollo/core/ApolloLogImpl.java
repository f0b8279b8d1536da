/*
 * Forwards the toggle SDK's log and error-log entries to AppLogger, at info and error level. Each
 * entry is prefixed so it stands out in the app log.
 */
package com.didi.sdk.foundation.apollo.core;

import com.didi.sdk.business.api.AppLogger;
import com.didichuxing.apollo.sdk.log.ApolloErrorLog;
import com.didichuxing.apollo.sdk.log.ApolloLog;
import com.didichuxing.apollo.sdk.log.ILogDelegate;

/**
 * Writes the toggle SDK's logs to the app log.
 */
public class ApolloLogImpl implements ILogDelegate {

    @Override
    public void saveLog(ApolloLog log) {
        // The entry is turned into text through string concatenation, which uses its toString.
        AppLogger.getInstance().info("apollo " + log);
    }

    @Override
    public void saveErrorLog(ApolloErrorLog log) {
        AppLogger.getInstance().error("apollo error " + log);
    }
}
