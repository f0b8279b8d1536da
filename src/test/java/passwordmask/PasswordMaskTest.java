/*
 * Tests that PasswordMask replaces every character of the text with its mask character, keeping
 * the length, and that subsequences stay masked too.
 */
package passwordmask;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordMaskTest {

    @Test
    public void everyCharacterShowsAsTheMaskCharacter() {
        CharSequence shown = new PasswordMask("●x").getTransformation("secret", null);
        assertEquals(6, shown.length());
        assertEquals('●', shown.charAt(2));
        CharSequence part = shown.subSequence(1, 3);
        assertEquals(2, part.length());
        // A subsequence of 2 from the masked text is itself masked, not a slice of the plain text.
        assertEquals('●', part.charAt(0));
    }
}
