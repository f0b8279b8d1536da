/*
 * Password transformation that shows every character as the first character of a configurable mask
 * string. The masked text keeps the source's length, and its subsequences stay masked.
 */
package passwordmask;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class PasswordMask extends PasswordTransformationMethod {
    /**
     * Must be non-empty whenever text is drawn, because charAt reads index 0 and an empty mask
     * would throw.
     */
    public String maskChar;

    public PasswordMask(String maskChar) {
        this.maskChar = maskChar;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Wraps the source reference, so the length always follows the current source.
        return new MaskedText(source);
    }

    // Shows every character of the source as the first character of maskChar
    public class MaskedText implements CharSequence {
        public CharSequence source;

        public MaskedText(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            // The index is ignored: with mask "*" and source "abc", positions 0 to 2 all return
            // '*'.
            return maskChar.charAt(0);
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new MaskedText(source.subSequence(start, end));
        }
    }
}
