/*
 * Holds one line of text, its horizontal region and its drawing origin, and draws it onto a
 * Canvas. Callers set the text, paint, left, originX, ascent and offsetY before draw; draw fails
 * if text or paint is still null. When the measured text is wider than the region minus padding,
 * it is shortened with a trailing "..." until it fits.
 */
package app.text;

import android.graphics.Canvas;
import android.graphics.Paint;

public class TextItem {

    public static final int FLAG_SMALL = 0x0100;
    public static final int FLAG_LARGE = 0x100000;

    public static final int MAX_LINES = 5;    // 文本最大行数
    public static final int FLAG_START = 0x0001;
    public static final int FLAG_MIDDLE = 0x0010;
    public static final int FLAG_WRAP = 0x10000;
    public static final int FLAG_FIXED = 0x1000;

    public float width;//宽度
    public float left; // 指本区域左侧x坐标
    public float originX, ascent, offsetY; // 文本绘制原点
    public int gravity;
    public int padding;	// 固定左右padding
    public String text;
    public Paint paint;

    public TextItem(int w, int gra, int pad) {
        width = w;
        gravity = gra;
        padding = pad;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public String getText() {
        return text;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setOriginX(float originX) {
        this.originX = originX;
    }

    public void setAscent(float ascent) {
        this.ascent = ascent;
    }

    public float getWidth() {
        return width;
    }

    public int getGravity() {
        return gravity;
    }

    public float getOriginX() {
        return originX;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getAscent() {
        return ascent;
    }

    public void draw(Canvas canvas) {
        String drawText = text;
        int length = drawText.length();
        float textWidth = paint.measureText(drawText);
        // Padding is subtracted once from the total width, so width 100 and padding 10 leave 90
        // for the measured text.
        float validWidth = width - padding;
        // shorten the text one character at a time and append "..." until it fits
        do {
            if (textWidth > validWidth) {
                // length counts characters of the original text, and the shortened string keeps
                // that prefix, so cutting the already shortened string still works: "abcdef"
                // becomes "abcde..." and then "abcd...".
                drawText = drawText.substring(0, --length) + "...";
                textWidth = paint.measureText(drawText);
            }
        } while (textWidth > validWidth && length > 0);
        // If length reaches 0 the loop stops and only "..." is drawn, even when that is still too
        // wide; the baseline y is ascent plus offsetY.
        canvas.drawText(drawText, originX, ascent + offsetY, paint);
    }

    public float getLeft() {
        return left;
    }

    /**
     * The right edge is derived from left and the full width, with padding not taken off.
     */
    public float getRight() {
        return left + width;
    }

}
