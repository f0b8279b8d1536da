/*
 * Supplies the app id as an int.
 */
package k50;

/**
 * Gives the id of the app that the new request client serves.
 */
public interface IdProvider {
    int getId();
}
