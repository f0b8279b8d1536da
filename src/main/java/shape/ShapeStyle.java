/*
 * An immutable style made through Builder, whose setters chain and whose values are copied into
 * final fields on build. Sizes stay in dp until toDrawable converts them, making a new
 * GradientDrawable on every call with a two-colour gradient in the chosen orientation.
 */
package shape;

import android.graphics.drawable.GradientDrawable;

/**
 * A rounded rectangle's look: corner radius and stroke width (dp), stroke colour and a
 * start-to-end fill gradient.
 */
public final class ShapeStyle {

    public final int cornerRadiusDp;
    public final int strokeWidthDp;
    public final int strokeColor;
    public final int startColor;
    public final int endColor;
    public final GradientDrawable.Orientation orientation;

    private ShapeStyle(Builder builder) {
        cornerRadiusDp = builder.cornerRadius;
        strokeWidthDp = builder.strokeWidth;
        strokeColor = builder.strokeColor;
        startColor = builder.startColor;
        endColor = builder.endColor;
        orientation = builder.orientation;
    }

    /** The drawable of this style, at the given screen density. */
    public GradientDrawable toDrawable(float density) {
        // Unset start and end colours are 0, which is fully transparent.
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{startColor, endColor});
        // Not rounded: 8 dp at density 2.75 gives a radius of 22.0 px.
        drawable.setCornerRadius(cornerRadiusDp * density);
        // A zero or negative width draws no stroke at all.
        if (strokeWidthDp > 0) {
            // Rounded to whole pixels: 1 dp at density 2.75 gives 3 px, and at 1.5 it gives 2 px.
            drawable.setStroke(Math.round(strokeWidthDp * density), strokeColor);
        }
        return drawable;
    }

    public static final class Builder {
        private int cornerRadius;
        private int strokeWidth;
        private int strokeColor;
        private int startColor;
        private int endColor;
        /**
         * TOP_BOTTOM unless set; setOrientation stores whatever it is given.
         */
        private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;

        public Builder setCornerRadius(int dp) {
            this.cornerRadius = dp;
            return this;
        }

        public Builder setStrokeWidth(int dp) {
            this.strokeWidth = dp;
            return this;
        }

        public Builder setStrokeColor(int color) {
            this.strokeColor = color;
            return this;
        }

        public Builder setStartColor(int color) {
            this.startColor = color;
            return this;
        }

        public Builder setEndColor(int color) {
            this.endColor = color;
            return this;
        }

        public Builder setOrientation(GradientDrawable.Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Each build copies the current values, so the builder can be changed and reused without
         * affecting earlier styles.
         */
        public ShapeStyle build() {
            return new ShapeStyle(this);
        }
    }
}
