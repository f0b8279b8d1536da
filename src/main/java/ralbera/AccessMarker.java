/*
 * Declares an empty final class with only a no-argument constructor.
 */
package ralbera;

public final class AccessMarker {


    public AccessMarker() {
    }
}
