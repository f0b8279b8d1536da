/*
 * Final class that declares no fields, methods or constructors of its own.
 */
package kotlin.io.path;

public final class sixswouznbb_2 {
}
