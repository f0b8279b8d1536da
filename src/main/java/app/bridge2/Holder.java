/*
 * Empty final class with no members, which cannot be subclassed.
 */
package app.bridge2;

public final class Holder {
}
