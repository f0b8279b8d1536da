/*
 * Pairs a name with a byte array in final fields; the constructor keeps the caller's array
 * reference, so its contents can still change.
 */
package app.safety.appeal;

public class NamedBytes {
    public final String name;

    public final byte[] data;

    public NamedBytes(String name, byte[] data) {
        this.name = name;
        this.data = data;
    } // end of constructor
}
