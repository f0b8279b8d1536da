/*
 * Tests EnlargeEngine and EnlargeRenderController. An engine without a native handle turns every
 * call into a no-op. The controller owns a render thread and takes engine work as posted events or
 * submitted Callable tasks. The first event creates the engine and starts a heartbeat.
 * onSurfaceDestroyed marks the controller dead, after which posts are refused and render requests
 * are dropped.
 */
package map.enlarge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.didi.hawaii.mapsdkv2.MapRender;
import com.didi.hawaii.mapsdkv2.core.LoadedImage;
import com.didi.hawaii.mapsdkv2.core.MapConfig;
import com.didi.map.outer.map.EnlargeOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class EnlargeTest {

    @Test
    public void engineWithoutNativeHandleDoesNothing() {
        EnlargeEngine engine = new EnlargeEngine();
        assertFalse(engine.isValid());
        // With isValid false, renderFrameSeconds returns false and rendering never starts.
        assertFalse(engine.renderFrameSeconds());
        assertFalse(engine.renderStarted);
        assertFalse(engine.addData("a", new byte[]{1}));
        engine.setSize(10, 10);
        engine.destroy();
        // destroy clears the callback even on an engine that is not valid.
        assertNull(engine.callback);
    }

    @Test
    public void renderControllerRunsEngineWorkOnTheRenderThread() throws Exception {
        MapRender render = new MapRender(RuntimeEnvironment.getApplication());
        EnlargeRenderController controller = new EnlargeRenderController(render, new MapConfig(),
                new EnlargeOption(new Rect(0, 0, 200, 100), true));
        // The engine is made and the heartbeat started by the first render event.
        Boolean started = controller.submitRenderTask(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return controller.renderer.started;
            }
        }).get();
        assertTrue(started);
        // The heartbeat runs at 2 frames per second.
        assertEquals(2, controller.renderer.fps);
        assertNotNull(controller.engine.callback);

        controller.onSurfaceCreated();
        // Creating the surface sends exactly one render request.
        assertEquals(1, render.renderRequests.get());

        LoadedImage bubble = controller.createBubble("200m", 0, 0);
        assertTrue(bubble.bitmap.getWidth() > 0);
        // The bubble is anchored at its horizontal centre.
        assertEquals(0.5f, bubble.anchorX, 0f);

        controller.onSurfaceDestroyed();
        assertFalse(controller.alive);
        assertTrue(controller.renderer.paused);
        // Once the controller is dead, postRenderEvent returns false and submitRenderTask returns
        // null instead of a future.
        assertFalse(controller.postRenderEvent(() -> { }));
        assertNull(controller.submitRenderTask(() -> 1));
        controller.requestRender();
        // The count stays at 1, so requestRender is ignored after destruction.
        assertEquals(1, render.renderRequests.get());
    }
}
