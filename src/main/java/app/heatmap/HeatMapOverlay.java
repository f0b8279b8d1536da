/*
 * Plain data holder that groups three nested records, Info, Marker and Detail, with two views. It
 * has no behaviour, and every field is public and mutable. Positions use the map library's LatLng
 * type.
 */
package app.heatmap;

import android.view.View;

import com.didi.map.outer.model.LatLng;

public class HeatMapOverlay {

    public Info info;

    public Marker marker;

    public Detail detail;

    public View topView;

    public View bottomView;


    public static class Info {
        public int level;

        public String title;

        public String subtitle;

        public LatLng position;

        public String address;

        public int count;

        public String category;
    }

    public static class Marker {
        public String iconKey;

        public String label;

        public int index;

        public LatLng location;
    }

    public static class Detail {
        public int kind;

        public String tag;

        public String name;

        public int size;

        public String url;

        public String text;
    }
}
