/*
 * Logs through one static sink shared by every instance and puts the instance's tag in front of
 * each message. Each of the four level methods checks the tag the same way. An empty or null tag,
 * as left by create(), passes the message through unchanged. Otherwise it is wrapped, so
 * forTag("NLogger").info("x") writes "===NLogger=== x". Reassigning SINK or tag changes the output
 * of later calls.
 */
package app.info;

import android.text.TextUtils;

import com.didi.sdk.logging.LogFactory;

import app.location2.LogSink;

public class TaggedLogger {
    public static final String TAG_DEFAULT = "NLogger";
    public static LogSink SINK = LogFactory.create(TAG_DEFAULT);

    public String tag;

    public static TaggedLogger create() {
        return new TaggedLogger();
    }

    public static TaggedLogger forTag(String tag) {
        TaggedLogger logger = new TaggedLogger();
        logger.tag = tag;
        return logger;
    }

    public void info(String msg) {
        if (TextUtils.isEmpty(tag)) {
            SINK.info(msg);
            return;
        }
        // Example: tag "Loc" and msg "start" give "===Loc=== start".
        String taggedMsg = "===" + tag + "=== " + msg;
        SINK.info(taggedMsg);
    }

    public void warn(String msg) {
        if (TextUtils.isEmpty(tag)) {
            SINK.warn(msg);
            return;
        }
        String taggedMsg = "===" + tag + "=== " + msg;
        SINK.warn(taggedMsg);
    }

    public void error(String msg) {
        if (TextUtils.isEmpty(tag)) {
            SINK.error(msg);
            return;
        }
        String taggedMsg = "===" + tag + "=== " + msg;
        SINK.error(taggedMsg);
    }

    public void debug(String msg) {
        if (TextUtils.isEmpty(tag)) {
            SINK.debug(msg);
            return;
        }
        String taggedMsg = "===" + tag + "=== " + msg;
        SINK.debug(taggedMsg);
    }
}
