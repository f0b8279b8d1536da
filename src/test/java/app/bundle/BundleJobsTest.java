/*
 * Checks two bundle pieces: the BundleInfo record built from server JSON, with its derived key,
 * zip name and pending-update rule, and the UriTree that stores values by URI path and maps URI
 * prefixes to bundles.
 */
package app.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleJobsTest {

    @Test
    public void bundleRecordFromJsonAndItsPendingRule() throws Exception {
        BundleInfo info = BundleInfo.fromJson(new JSONObject(
                "{\"bundle_name\":\"app\",\"version\":\"3\",\"download_url\":\"d\",\"origin_url\":\"o\",\"download_mode\":2,\"md5\":\"m\"}"));
        // The key joins name and version with an underscore, "app" and "3" giving "app_3", and the
        // zip name adds ".zip".
        assertEquals("app_3", info.getBundleKey());
        assertEquals("app_3.zip", info.getZipName());
        assertEquals(2, info.getDownloadMode());
        // The test expects download mode 2 to make the bundle downloadable.
        assertTrue(info.isDownloadable());
        assertFalse(info.isPendingUpdate());
        info.setState(BundleInfo.STATE_PENDING);
        // A pending update needs the pending state and a version other than LOCAL_VERSION, so
        // setting that version clears it again.
        assertTrue(info.isPendingUpdate());
        info.setVersion(BundleInfo.LOCAL_VERSION);
        assertFalse(info.isPendingUpdate());
        // JSON with no bundle_name yields null rather than a record.
        assertNull(BundleInfo.fromJson(new JSONObject("{\"version\":\"3\"}")));
    }

    @Test
    public void uriTreeFindsRepeatedSegmentsLongerPathsAndTheFirstBundleLeaf() {
        UriTree tree = new UriTree();
        // The host name recurs as a path segment, so the lookup must not merge or skip the
        // repeated "h".
        tree.store("s://h/h/x", "repeated");
        tree.store("s://h/a", "short");
        tree.store("s://h/a/b", "long");
        assertEquals("repeated", tree.lookup("s://h/h/x"));
        assertEquals("short", tree.lookup("s://h/a"));
        assertEquals("long", tree.lookup("s://h/a/b"));
        // Lookup needs an exact stored path: one extra segment past a stored leaf gives null, as
        // does a different host.
        assertNull(tree.lookup("s://h/h/x/y"));
        assertNull(tree.lookup("s://other/a"));
        // Paths without a scheme are stored and found too.
        tree.store("data/page", "no scheme");
        assertEquals("no scheme", tree.lookup("data/page"));

        BundleInfo bundle = new BundleInfo();
        tree.register("s://h/page", bundle);
        assertSame(bundle, tree.getHandle("s://h/page/inner/x?q=1"));
        assertNull(tree.getHandle("s://h/none"));
    }
}
