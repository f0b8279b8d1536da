/*
 * Checks that JsonUtil.withExtra returns a new JSONObject with one pair added or replaced, leaves
 * the source unchanged, and returns null when the value cannot be put.
 */
package app.webutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

    @Test
    public void withExtraCopiesTheKeysAndTheExtraWinsOrGivesNull() throws Exception {
        JSONObject src = new JSONObject("{\"a\":1,\"b\":\"x\"}");
        JSONObject copy = JsonUtil.withExtra(src, new Pair<>("b", "y"));
        assertEquals("{\"a\":1,\"b\":\"y\"}", copy.toString());
        assertEquals("x", src.getString("b"));
        // JSONObject rejects NaN, so the result is null rather than an exception.
        assertNull(JsonUtil.withExtra(src, new Pair<>("c", Double.NaN)));
    }
}
