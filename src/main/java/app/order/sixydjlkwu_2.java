/*
 * Holds route option bits in flags, which start at 0; sixydjlkwu ORs a bit in and never clears
 * one.
 */
package app.order;

/**
 * The route options of an order that the map router plans with, as flag bits.
 */
public class sixydjlkwu_2 {

    public int flags;

    /** Sets the flag bit. */
    public void sixydjlkwu(int flag) {
        flags |= flag;
    }
}
