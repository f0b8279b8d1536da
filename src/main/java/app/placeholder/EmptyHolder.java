/*
 * Final class with no members; it holds no state and defines no behaviour.
 */
package app.placeholder;

public final class EmptyHolder {
}
