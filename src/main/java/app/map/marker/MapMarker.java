/*
 * Builds a map marker whose icon is a bitmap rendered from an inflated layout, using settings
 * collected in the nested Builder. Callers fill in a Builder, call build to get a MapMarker that
 * keeps that same Builder object, then call createMarker to place the marker on the configured
 * map. Clicks on the placed marker are forwarded to the Builder's click listener.
 */
package app.map.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.sdk.foundation.map.R;

import mapconfig.MapViewUtils;

/**
 *
 * 地图点标注
 *
 */
public class MapMarker {

    /**
     * This is the Builder instance itself, not a copy, so setter calls made on it after build
     * still affect this marker, including the click listener.
     */
    public final Builder params;

    public MapMarker(Builder params) {
        this.params = params;
    }

    public static Builder getParams(MapMarker mapMarker) {
        return mapMarker.params;
    }

    /**
     * 创建标注点
     * @return 返回 Marker 对象
     */
    public Marker createMarker() {
        // Returns null and adds nothing to the map when the Builder, its context or its map is
        // missing; position is not checked here.
        if (null == params || params.context == null || params.map == null) {
            return null;
        }
        View markerView = LayoutInflater.from(params.context).inflate(R.layout.xmap_around_marker, null);
        ImageView imageView = (ImageView) markerView.findViewById(R.id.xMapAroundMarker);
        // Without an icon the ImageView keeps whatever the layout itself shows.
        if (params.icon != null) {
            imageView.setImageDrawable(params.icon);
        }
        Bitmap bitmap = MapViewUtils.viewToBitmap(markerView);
        // If the view cannot be turned into a bitmap, no marker is created and null is returned.
        if (bitmap == null) {
            return null;
        }
        MarkerOptions options = new MarkerOptions(
                params.position)
                .visible(true)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .zIndex(params.zIndex)
                .is3D(false)
                .anchor(params.anchorU, params.anchorV);
        Marker marker = params.map.g(options);
        marker.setOnClickListener(new DidiMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The listener is looked up at click time through getParams, so one set on the
                // Builder after createMarker is still used; the handler returns false in every
                // case.
                if (getParams(MapMarker.this).clickListener != null) {
                    getParams(MapMarker.this).clickListener.onClick(marker);
                }
                return false;
            }
        });
        marker.hideInfoWindow();
        return marker;
    }

    public interface MarkerClickListener {

        void onClick(Marker marker);
    }

    /**
     * Unset fields keep Java defaults: zIndex 0 and both anchor values 0.0f, while map, context,
     * position, icon and listener stay null.
     */
    public static class Builder {
        // 地图
        public DidiMap map;

        // 位置
        public LatLng position;

        // 图标
        public Drawable icon;

        // zindex
        public int zIndex;

        // 锚点
        public float anchorU;

        public float anchorV;

        public MarkerClickListener clickListener;

        public Context context;

        public Builder setClickListener(MarkerClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setMap(DidiMap map) {
            this.map = map;
            return this;
        }

        public Builder setContext(Context ctx) {
            this.context = ctx;
            return this;
        }

        public Builder setPosition(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder setIcon(Drawable iconBitmap) {
            this.icon = iconBitmap;
            return this;
        }

        public Builder setZIndex(int zIndex) {
            this.zIndex = zIndex;
            return this;
        }

        public Builder setAnchor(float anchorU, float anchorV) {
            this.anchorU = anchorU;
            this.anchorV = anchorV;
            return this;
        }

        public MapMarker build() {
            return new MapMarker(this);
        }
    }
}
