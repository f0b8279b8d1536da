/*
 * Covers SplashManager's cache of splash entities and pictures: which entity is active, how often
 * a refresh is due, which pictures still need downloading, and whether a cached picture reaches
 * SplashActivity. Entities are keyed by md5, and imageFile maps an md5 to a file in cacheDir. Time
 * segments are in seconds, so tests derive now from currentTimeMillis divided by 1000. Saved
 * splash data lives in shared prefs, so the tests that write it remove the key afterwards.
 */
package com.peltelin.driver.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.peltelin.driver.R;
import com.peltelin.driver.Start;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.splash.model.SplashResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashManagerTest {

    /**
     * A positive end gives the entity one time segment; an end of 0 or less leaves timeSegments
     * unset, which is how the segmentless case is built.
     */
    static SplashResponse.Entity entity(String md5, long start, long end) {
        SplashResponse.Entity entity = new SplashResponse.Entity();
        entity.md5 = md5;
        if (end > 0) {
            SplashResponse.Entity.TimeSegment segment = new SplashResponse.Entity.TimeSegment();
            segment.startTime = start;
            segment.endTime = end;
            entity.timeSegments = Collections.singletonList(segment);
        }
        return entity;
    }

    static SplashResponse response(SplashResponse.Entity... entities) {
        SplashResponse response = new SplashResponse();
        // List.of is unmodifiable, so the entities are copied into an ArrayList that the manager
        // can change.
        response.entities = new ArrayList<>(List.of(entities));
        return response;
    }

    @Test
    public void cachedSplashPictureIsShownBeforeHome() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        SplashManager manager = SplashManager.getInstance();
        // The singleton's cache directory is created first so the bitmap can be written into it.
        manager.cacheDir.mkdirs();
        SplashManager.saveBitmapToFile(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
                manager.imageFile("abc").getAbsolutePath(), Bitmap.CompressFormat.PNG);
        // The entity is active from a minute ago to a minute ahead, and its md5 matches the
        // picture just written.
        manager.saveSplashData(response(entity("abc", now - 60, now + 60)));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView image = splash.findViewById(R.id.splash_image);
        // The picture is polled for up to 100 rounds of a looper idle and a 20 ms sleep, since it
        // does not appear on the first pass.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        assertTrue(Start.launchUntil(MainActivity.class) instanceof MainActivity);
        manager.prefs.remove(SplashManager.KEY_SPLASH_DATA);
    }

    @Test
    public void activeEntityIsFirstInSegmentAndSegmentlessOnesArePruned() {
        long now = System.currentTimeMillis() / 1000;
        SplashManager manager = new SplashManager();
        SplashResponse cache = response(entity("none", 0, 0), entity("old", now - 100, now - 10),
                entity("now", now - 10, now + 10), entity("later", now - 5, now + 5));

        // now and later both cover the current second, and the one earlier in the list wins; old
        // ended ten seconds ago.
        assertEquals("now", manager.pickActiveEntity(cache).getMd5());
        // Picking also stores pruned data: the segmentless entity is dropped while the expired one
        // stays, leaving 3 of 4.
        assertEquals(3, manager.loadSplashData().entities.size());
        assertNull(manager.pickActiveEntity(response(entity("old", now - 100, now - 10))));
    }

    @Test
    public void refreshIsDueOnlyEveryThreeHours() {
        SplashManager manager = new SplashManager();
        // A last refresh time of 0 lies far enough in the past to make a refresh due.
        manager.lastRefreshTime = 0;
        assertTrue(manager.isRefreshDue());
        manager.updateRefreshTime();
        assertFalse(manager.isRefreshDue());
        // Exactly one interval ago already counts as due, so the bound is inclusive.
        manager.lastRefreshTime = System.currentTimeMillis() - SplashManager.REFRESH_INTERVAL_MS;
        assertTrue(manager.isRefreshDue());
    }

    @Test
    public void onlyEntitiesWithoutCachedPictureAreDownloaded() throws Exception {
        SplashManager manager = new SplashManager();
        // A subdirectory keeps this test's files apart from the singleton's cache.
        manager.cacheDir = new File(manager.cacheDir, "sync");
        manager.cacheDir.mkdirs();
        // An empty file under the md5 is enough to count as cached.
        assertTrue(manager.imageFile("kept").createNewFile());

        List<SplashResponse.Entity> missing = manager.syncImageCache(response(entity("kept", 0, 1), entity("new", 0, 1)));

        assertNotNull(missing);
        assertEquals(1, missing.size());
        assertEquals("new", missing.get(0).getMd5());
        // An empty response gives null and leaves the directory empty, so the kept picture is
        // deleted once no entity names it.
        assertNull(manager.syncImageCache(new SplashResponse()));
        assertEquals(0, manager.cacheDir.list().length);
    }
}
