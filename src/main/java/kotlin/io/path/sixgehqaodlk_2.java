/*
 * Declares one static method that takes no arguments and does nothing.
 */
package kotlin.io.path;

public final class sixgehqaodlk_2 {
    public static void sixydjlkwu() {
    }
}
