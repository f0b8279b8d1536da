/*
 * Tests three download helpers. PkgMmkvCache keeps package records by key, OfflineTracker reports
 * load results with environment fields, and IoUtils reads and copies whole streams. The download
 * manager must be initialized with the application and an environment name before the cache or the
 * tracker is used, because both depend on it.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.didi.crossplatform.track.model.EngineItem;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.pkg.download.core.DownloadMgr;
import com.didichuxing.pkg.download.pojo.UpdateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import app.download.offline.OfflineTracker;
import track.Track;

@RunWith(RobolectricTestRunner.class)
public class OfflinePackagesTest {

    @Test
    public void packagesAreKeptAsJsonByKey() {
        // The environment name "test" passed here comes back later as the o_xenv field of tracking
        // events.
        DownloadMgr.Companion.getManager().init(RuntimeEnvironment.getApplication(), "test");
        // init returns null on this first use in the test.
        assertNull(PkgMmkvCache.INSTANCE.init());
        UpdateBean.PkgsBean bean = new UpdateBean.PkgsBean();
        bean.key = "web_1";
        PkgMmkvCache.INSTANCE.putPkg(bean);
        // A record without a key is not stored, so the list holds only web_1.
        PkgMmkvCache.INSTANCE.putPkg(new UpdateBean.PkgsBean());

        assertEquals("web_1", PkgMmkvCache.INSTANCE.getPkg("web_1").key);
        assertEquals(1, PkgMmkvCache.INSTANCE.getAllPkgs().size());
        PkgMmkvCache.INSTANCE.removePkg(bean);
        assertNull(PkgMmkvCache.INSTANCE.getPkg("web_1"));
    }

    @Test
    public void offlineTrackReportsItsFieldsAndEnvironment() {
        DownloadMgr.Companion.getManager().init(RuntimeEnvironment.getApplication(), "test");
        // An empty version reads back as a null module_version, not an empty string.
        Track track = OfflineTracker.INSTANCE.createTrack("web", "", null);
        // The indicator's name becomes the event name, and a failed result adds the given code as
        // error_code.
        OfflineTracker.INSTANCE.reportResult(track, new EngineItem.CommonIndicator("offline_load"), false, "gone", 404);

        List<Omega.Event> events = Omega.getEvents();
        // The newest recorded event is the last in the list.
        Map<String, Object> params = events.get(events.size() - 1).params;
        assertEquals("offline_load", events.get(events.size() - 1).name);
        assertEquals("Offline", params.get("category"));
        assertEquals("web", params.get("module_name"));
        assertNull(params.get("module_version"));
        assertEquals("test", params.get("o_xenv"));
        assertEquals(404, params.get("error_code"));
        assertEquals("test", OfflineTracker.INSTANCE.buildParams("zip").get("o_xenv"));
        // buildParams alone adds the environment and a package type, without a track.
        assertNotNull(OfflineTracker.INSTANCE.buildParams("zip").get("o_pkgtype"));
    }

    @Test
    public void streamsAreReadWholeWhateverTheSizeGiven() throws Exception {
        byte[] bytes = new byte[20_000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = 'a';
        }
        // A size hint of 0 or -1 still reads all 20,000 bytes instead of stopping early.
        assertEquals(new String(bytes, StandardCharsets.UTF_8), IoUtils.INSTANCE.readString(new ByteArrayInputStream(bytes), 0, "UTF-8"));
        assertArrayEquals(bytes, IoUtils.INSTANCE.readBytes(new ByteArrayInputStream(bytes), -1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 20,000 = 7 × 2857 + 1, so the copy ends with a one-byte read, which checks that the
        // final partial chunk is written.
        IoUtils.INSTANCE.copyToWithBuffer(new ByteArrayInputStream(bytes), out, new byte[7]);
        assertArrayEquals(bytes, out.toByteArray());
    }
}
