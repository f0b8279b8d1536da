/*
 * Swaps the static TaggedLogger.SINK for a recording proxy and checks the message prefixes. A
 * tagged logger prefixes "===tag=== " to each message and keeps its level, create() passes the
 * message through unchanged, and ComponentLoader.LOGGER carries the NLogger tag.
 */
package app.info;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.location2.LogSink;

@RunWith(RobolectricTestRunner.class)
public class TaggedLoggerTest {

    /**
     * SINK is static and shared with other tests, so the value seen when this instance is built is
     * put back after each test.
     */
    private final LogSink original = TaggedLogger.SINK;

    @After
    public void restoreSink() {
        TaggedLogger.SINK = original;
    }

    @Test
    public void infoPrefixesTheTagForTheSink() {
        List<String> lines = new ArrayList<>();
        // A dynamic proxy answers every LogSink method with one handler that records the method
        // name and first argument, which makes the log level visible in each line.
        TaggedLogger.SINK = (LogSink) Proxy.newProxyInstance(LogSink.class.getClassLoader(),
                new Class<?>[]{LogSink.class}, (proxy, method, args) -> {
                    lines.add(method.getName() + ":" + args[0]);
                    return null;
                });

        ComponentLoader.LOGGER.info("hi");
        TaggedLogger.forTag("A").error("bad");
        TaggedLogger.create().info("plain");

        assertEquals(List.of("info:===NLogger=== hi", "error:===A=== bad", "info:plain"), lines);
    }
}
