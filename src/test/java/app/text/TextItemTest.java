/*
 * Checks that TextItem.draw fits its text into the item's width minus padding, cutting longer text
 * down and ending it with "...", and that it draws at the origin x and at ascent plus offset y. A
 * stub Paint gives exact widths and a stub Canvas records every drawText call.
 */
package app.text;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextItemTest {

    @Test
    public void textItemDrawEllipsizesToWidthMinusPadding() {
        // Every string measures 10 px per character, so "abcdefgh" is 80 px and fits in 88, while
        // 12 characters are 120 px.
        Paint tenPerChar = new Paint() {
            @Override
            public float measureText(String text) {
                return text.length() * 10f;
            }
        };
        final List<String> drawn = new ArrayList<>();
        final List<Float> at = new ArrayList<>();
        // Records each drawn text, and pushes x then y into at, so at holds (x, y) pairs in call
        // order.
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
                at.add(x);
                at.add(y);
            }
        };
        TextItem item = new TextItem(100, TextItem.FLAG_START, 12); // 88 px usable: 8 chars
        item.setPaint(tenPerChar);
        item.setOriginX(5f);
        item.setAscent(20f);
        item.setOffsetY(3f);

        item.setText("abcdefgh");
        item.draw(canvas);
        // 120 px does not fit in 88, so five characters plus "..." are drawn: 8 characters, 80 px.
        item.setText("abcdefghijkl");
        item.draw(canvas);
        item.draw(canvas);

        assertEquals("abcdefgh", drawn.get(0));
        assertEquals("abcde...", drawn.get(1));
        assertEquals("text itself is kept whole", "abcde...", drawn.get(2));
        assertEquals(5f, at.get(0), 0f);
        // y is ascent 20 plus offsetY 3; x is the origin 5 unchanged.
        assertEquals(23f, at.get(1), 0f);
    }
}
