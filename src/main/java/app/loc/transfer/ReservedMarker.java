/*
 * Empty final class with no members, state or behavior.
 */
package app.loc.transfer;

public final class ReservedMarker {
}
