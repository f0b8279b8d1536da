/*
 * Drives an EnlargeEngine from a MapRender. The public setters wrap each engine call in a
 * RenderEvent posted to the render queue, and the engine's own creation is posted the same way
 * from the constructor. Engine methods return early until that creation event has set the handle.
 * Surface callbacks steer the render heartbeat, and when the surface is destroyed, alive turns
 * false so further posts are dropped and the engine is destroyed on a separate thread. The class
 * is also the engine's image provider, turning ids and bubble text into LoadedImage bitmaps.
 */
package map.enlarge;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.mapsdkv2.MapRender;
import com.didi.hawaii.mapsdkv2.R;
import com.didi.hawaii.mapsdkv2.RenderSurfaceHost;
import com.didi.hawaii.mapsdkv2.core.LegacyRenderHeartBeat;
import com.didi.hawaii.mapsdkv2.core.LoadedImage;
import com.didi.hawaii.mapsdkv2.core.MapConfig;
import com.didi.hawaii.mapsdkv2.core.MapContext;
import com.didi.hawaii.mapsdkv2.core.NewRenderHeartBeat;
import com.didi.hawaii.mapsdkv2.core.RenderHeartBeat;
import com.didi.hawaii.mapsdkv2.core.RenderRequester;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DeviceUtils;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.outer.map.EnlargeOption;

import display.ImageScale;
import render.RenderEvent;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class EnlargeRenderController implements RenderSurfaceHost.SurfaceCallback, EnlargeEngine.EnlargeImageProvider {
    public static final String TAG = "EnlargeViewRootImpl";

    /**
     * Read once at construction; it picks the heartbeat type and decides whether
     * onSurfaceDestroyed calls shutDown.
     */
    public final boolean useNewHeartBeat;
    @NonNull
    public final MapContext mapContext;
    @Nullable
    public final MapRender mapRender;
    /**
     * Volatile because onSurfaceDestroyed clears it while other threads may check it before
     * posting or requesting a render.
     */
    public volatile boolean alive;

    public final RenderHeartBeat renderer;
    public final EnlargeEngine engine;
    public final EnlargeOption option;

    public EnlargeRenderController(MapRender mapRender, MapConfig mapConfig, EnlargeOption option) {
        this.useNewHeartBeat = ApolloHawaii.isUseNewRenderHeartBeat();
        this.mapRender = mapRender;
        this.option = option;
        this.alive = true;

        // The heartbeat calls back through this requester, which defers to requestRender, so its
        // ticks also stop once alive is false.
        RenderRequester renderRequest = new RenderRequester() {
            @Override
            public void onRequestRender() {
                requestRender();
            }
        };

        if (useNewHeartBeat) {
            renderer = new NewRenderHeartBeat(renderRequest);
        } else {
            renderer = new LegacyRenderHeartBeat(renderRequest);
        }

        engine = new EnlargeEngine();
        mapContext = MapContext.create(mapRender.getContext(), mapConfig);

        // Enlarge 的引擎初始化放到渲染线程进行
        postRenderEvent(new RenderEvent() {
            @Override
            public void run() {
                DisplayMetrics metrics = DeviceUtils.getDisplayMetrics(mapContext.getContext());
                // Language and screen density come from the map context, and the initial size from
                // the option's rectangle.
                engine.create(mapContext.getResourceManager().getSettings().getLanguage(),
                        metrics.density, option.getRect().width(), option.getRect().height(), EnlargeRenderController.this);
                renderer.start(2);
                // The style is applied right after create in the same event, using the dark flag
                // from the option.
                engine.setStyle(option.isDark());
            }
        });
    }

    public static boolean checkData(byte[] data) {
        return EnlargeEngine.checkData(data);
    }

    public void setVisible(final String id, final boolean visible) {
        postRenderEvent(new RenderEvent() {
            @Override
            public void run() {
                engine.setVisible(id, visible);
            }
        });
    }

    /**
     * Unlike postRenderEvent, this queues a FutureTask through queueEvent. It returns null when
     * the controller is no longer alive or has no renderer, so callers must check for null.
     */
    public <T> Future<T> submitRenderTask(@NonNull Callable<T> task) {
        if (alive && mapRender != null) {
            FutureTask<T> future = new FutureTask<T>(task);
            mapRender.queueEvent(future);
            return future;
        }
        return null;

    }

    @Override
    public void onRenderStopped() {
    }

    @Override
    public void onPause() {
        renderer.pause();
    }

    @Override
    public void onResume() {
    }

    public final void destroyEngine() {
        engine.destroy();
    }

    /**
     * surface大小发生变化
     */
    @Override
    public void onSurfaceChanged(final int w, final int h) {
        // The int sizes widen to floats for setSize, which casts them back to int.
        postRenderEvent(new RenderEvent() {
            @Override
            public void run() {
                engine.setSize(w, h);
            }
        });
    }

    public boolean renderFrame() {
        // Called directly, not posted; it returns false before the engine is created or after it
        // is destroyed.
        return engine.renderFrameSeconds();
    }

    public boolean addData(final String id, final byte[] data) {
        postRenderEvent(new RenderEvent() {
            @Override
            public void run() {
                engine.addData(id, data);
            }
        });
        // Returns true even when the event is dropped; the engine's own result stays inside the
        // event.
        return true;
    }

    @Override
    public void onSurfaceDestroyed() {
        // alive is cleared first so that postRenderEvent, submitRenderTask and requestRender stop
        // queuing work.
        alive = false;
        if (useNewHeartBeat) {
            renderer.shutDown();
        }
        // The thread's constructor pauses the heartbeat on the calling thread, and run then
        // destroys the engine on the new thread.
        PauseRenderThread thread = new PauseRenderThread(this);
        thread.start();
    }

    public void setStyle(final boolean isDark) {
        postRenderEvent(new RenderEvent() {
            @Override
            public void run() {
                engine.setStyle(isDark);
            }
        });
    }

    @Override
    public LoadedImage createBubble(@NonNull String text, int lanId, int arrowDir) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mapContext.getContext()).
                inflate(R.layout.enlarge_v4_bubble, null, false);
        TextView txt = layout.findViewById(R.id.enlarge_v4_bubble_txt);
        txt.setText(text);
        // arrowDir 0 picks enlarge_v4_b_l, and any other value picks enlarge_v4_b_r.
        if (arrowDir == 0) {
            layout.setBackgroundResource(R.drawable.enlarge_v4_b_l);
        } else {
            layout.setBackgroundResource(R.drawable.enlarge_v4_b_r);
        }

        // The inflated layout has no parent; it is drawn straight into a bitmap scaled for the
        // context's display.
        Bitmap bubbleBp = BitmapUtil.convertViewToBitmap(layout);
        LoadedImage img = new LoadedImage(bubbleBp, ImageScale.forContext(mapContext.getContext()), 0.5f, 0.5f);
        return img;
    }

    @Override
    public LoadedImage loadImage(int lanId, @NonNull String uid) {
        // lanId is not used; the bitmap is looked up by uid alone.
        Bitmap loaded = mapContext.getResourceManager().loadBitmap(uid);
        return new LoadedImage(loaded, ImageScale.forContext(mapContext.getContext()), 0.5f, 0.5f);
    }

    @Override
    public void onSurfaceCreated() {
        // Asks the heartbeat for one frame; requestDisplay does nothing if the engine has no
        // handle yet.
        renderer.requestFrames(1);
        engine.requestDisplay();
    }

    public void removeData(final String id) {
        postRenderEvent(new RenderEvent() {
            @Override
            public void run() {
                engine.removeData(id);
            }
        });
    }

    /**
     * 渲染队列里被插入 RenderEvent 任务
     */
    public boolean postRenderEvent(@NonNull RenderEvent event) {
        // Returns false and drops the event when the controller is not alive or has no renderer.
        if (alive && mapRender != null) {
            mapRender.queueRenderEvent(event);
            return true;
        }
        return false;
    }

    /**
     * 触发渲染队列的渲染
     */
    public final void requestRender() {
        // Reached from the heartbeat's requester; once alive is false, requests are ignored.
        if (mapRender != null && alive) {
            mapRender.requestRender();
        }
    }

    public static class PauseRenderThread extends Thread {

        public final EnlargeRenderController controller;

        public PauseRenderThread(EnlargeRenderController controller) {
            this.controller = controller;
            // Pausing in the constructor stops the heartbeat before start is called, so it happens
            // before the engine is destroyed on the new thread.
            controller.renderer.pause();
        }

        @Override
        public void run() {
            controller.destroyEngine();
        }
    }
}
