// Stands in for the map engine's MapContext (com.didi.hawaii.mapsdkv2.core): the context, the
// settings and the image resources of one map; images are read from the app's assets.
package com.didi.hawaii.mapsdkv2.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class MapContext {

    private final Context context;
    private final ResourceManager resourceManager;

    private MapContext(Context context, MapConfig config) {
        this.context = context;
        this.resourceManager = new ResourceManager(context, new Settings(config.language));
    }

    public static MapContext create(Context context, MapConfig config) {
        return new MapContext(context, config);
    }

    public Context getContext() {
        return context;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public static class Settings {
        private final String language;

        Settings(String language) {
            this.language = language;
        }

        public String getLanguage() {
            return language;
        }
    }

    public static class ResourceManager {
        private final Context context;
        private final Settings settings;

        ResourceManager(Context context, Settings settings) {
            this.context = context;
            this.settings = settings;
        }

        public Settings getSettings() {
            return settings;
        }

        /** Null when there is no such image. */
        public Bitmap loadBitmap(String name) {
            try (InputStream in = context.getAssets().open(name)) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
    }
}
