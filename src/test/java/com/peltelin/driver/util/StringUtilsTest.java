/*
 * Checks StringUtils' formatting helpers. Text in braces becomes coloured, bold or small HTML,
 * newlines become <br>, and toHtml parses the result into a styled Spanned. It also covers
 * normalizeColor, which accepts only #RRGGBB or #AARRGGBB, and splitNickname.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void placeholdersBecomeColoredHtml() {
        assertEquals("a<font color='#5EC251'>b</font><br>c", StringUtils.applyColorToPlaceholders("a{b}\nc", "#5EC251"));
        assertEquals("<strong><font color='#111111'>b</font></strong>", StringUtils.applyStrongColor("{b}", "#111111"));
        // The text before the braces is bold, the placeholder is wrapped in three nested small
        // tags, and an empty bold pair follows for the text after it.
        assertEquals("<b>x:</b><small><small><small>9</small></small></small><b></b>", StringUtils.wrapBoldAndSmall("x:{9}"));
        assertEquals("<font color='#FF7D41'>1</font>", StringUtils.applyThemeColorToPlaceholders("{1}"));

        // The braces vanish from the visible text "ab". With the bold flag on, "b" (index 1 to 2)
        // carries both the colour span and a bold style span.
        Spanned html = (Spanned) StringUtils.toHtml("a{b}", "#5EC251", true);
        assertEquals("ab", html.toString());
        ForegroundColorSpan color = html.getSpans(0, 2, ForegroundColorSpan.class)[0];
        assertEquals(1, html.getSpanStart(color));
        assertEquals(0xFF5EC251, color.getForegroundColor());
        assertEquals(Typeface.BOLD, html.getSpans(1, 2, StyleSpan.class)[0].getStyle());
        // The input "null" comes back as that same plain string rather than as parsed HTML.
        assertEquals("null", StringUtils.toHtml("null", "#000000", false));
    }

    @Test
    public void normalizeColorDropsAlphaAndSplitNicknameUsesBracesOrTwoChars() {
        assertEquals("#ACD2E3", StringUtils.normalizeColor("#FFACD2E3"));
        assertEquals("#ACD2E3", StringUtils.normalizeColor("#ACD2E3"));
        // Eight hex digits lose their leading alpha pair. Seven or three digits fall back to
        // DEFAULT_COLOR.
        assertEquals(StringUtils.DEFAULT_COLOR, StringUtils.normalizeColor("#ACD2E3F"));
        assertEquals(StringUtils.DEFAULT_COLOR, StringUtils.normalizeColor("#FFF"));

        // Braces mark the split point. Without braces, the first two characters are split from the
        // rest. A single character gives a null second part, and an empty string gives null.
        assertArrayEquals(new String[]{"Wang ", "Master"}, StringUtils.splitNickname("Wang {Master}"));
        assertArrayEquals(new String[]{"Li", "Ming"}, StringUtils.splitNickname("LiMing"));
        assertArrayEquals(new String[]{"L", null}, StringUtils.splitNickname("L"));
        assertNull(StringUtils.splitNickname(""));
    }
}
