/*
 * Final class with no members beyond those every Java class inherits.
 */
package kotlin.io.path;

public final class sixgtzwfi_2 {
}
