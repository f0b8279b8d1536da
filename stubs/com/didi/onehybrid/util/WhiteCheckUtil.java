// Stands in for the hybrid engine's WhiteCheckUtil (com.didi.onehybrid.util): checks whether a page
// shows as a blank white screen, drawing the container's view on its thread and tracking the result.
package com.didi.onehybrid.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import fusion.container.FusionWebContainer;

public class WhiteCheckUtil {

    public static final String EVENT = "tech_fusion_white_screen";

    public enum CheckScene {
        DOM_CONTENT_LOADED
    }

    public void check(FusionWebContainer container, CheckScene scene, String url, FusionRuntimeInfo runtimeInfo) {
        final View view = container.getView();
        view.post(() -> {
            Map<String, Object> params = new HashMap<>();
            params.put("scene", scene.name());
            params.put("url", url);
            params.put("white", isWhite(view));
            params.put("hit_count", runtimeInfo.cacheHitCount().get());
            Omega.trackEvent(EVENT, params);
        });
    }

    /** True when the view has no size, or every pixel of it is white or transparent. */
    static boolean isWhite(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return true;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                if (pixel != Color.WHITE && Color.alpha(pixel) != 0) {
                    return false;
                }
            }
        }
        return true;
    }
}
