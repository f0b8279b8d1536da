/*
 * Declares one reset() method for implementing types to provide.
 */
package app.flp;

public interface Resettable {
    void reset();
}
