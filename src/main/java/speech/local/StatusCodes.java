/*
 * Names the integers 1 through 22 as status constants, each equal to its numeric suffix, for
 * example eventCode7 equals 7.
 */
package speech.local;

public class StatusCodes {
    /**
     * These are compile-time constants, so the compiler inlines them into calling code, and
     * changing a value means recompiling every class that uses it.
     */
    public static final int eventCode1 = 1;
    public static final int eventCode2 = 2;
    public static final int eventCode3 = 3;
    public static final int eventCode4 = 4;
    public static final int eventCode5 = 5;
    public static final int eventCode6 = 6;
    public static final int eventCode7 = 7;
    public static final int eventCode8 = 8;
    public static final int eventCode9 = 9;
    public static final int eventCode10 = 10;
    public static final int eventCode11 = 11;
    public static final int eventCode12 = 12;
    public static final int eventCode13 = 13;
    public static final int eventCode14 = 14;
    public static final int eventCode15 = 15;
    public static final int eventCode16 = 16;
    public static final int eventCode17 = 17;
    public static final int eventCode18 = 18;
    public static final int eventCode19 = 19;
    public static final int eventCode20 = 20;
    public static final int eventCode21 = 21;
    public static final int eventCode22 = 22;
}
