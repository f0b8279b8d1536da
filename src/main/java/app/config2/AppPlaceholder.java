/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package app.config2;

public final class AppPlaceholder {
}
