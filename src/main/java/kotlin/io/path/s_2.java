/*
 * Declares one static method that takes no arguments and does nothing.
 */
package kotlin.io.path;

public final class s_2 {
    public static void sixydjlkwu() {
    }
}
