/*
 * A span that forces one text size in pixels on the text it covers, both when the text is measured
 * and when it is drawn.
 */
package span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the spanned text (a currency or unit symbol, say) at a fixed text size in pixels.
 */
public class SymbolFontSizeSpan extends MetricAffectingSpan {

    private final float textSizePx;

    /**
     * The size is in pixels, so a caller starting from sp or dp must convert first.
     */
    public SymbolFontSizeSpan(float textSizePx) {
        this.textSizePx = textSizePx;
    }

    /**
     * Setting the size during measurement too keeps the laid-out width in step with what
     * updateDrawState draws; otherwise the line would be measured at the surrounding size.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTextSize(textSizePx);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTextSize(textSizePx);
    }
}
