/*
 * Listed out of alphabetical order; each value equals the letter cast to int, so for example 'K'
 * is 75.
 */
package app.heatmap;

/**
 * ASCII codes of single upper-case letters.
 */
public class LetterCodes {

    public static final int CODE_K = 75;
    public static final int CODE_F = 70;
    public static final int CODE_N = 78;
    public static final int CODE_A = 65;
    public static final int CODE_I = 73;
    public static final int CODE_J = 74;
}
