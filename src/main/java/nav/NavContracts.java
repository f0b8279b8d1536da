/*
 * A namespace only; NavContract declares no members.
 */
package nav;

/**
 * Contract types of the navigation screens.
 */
public interface NavContracts {

    interface NavContract {
    }
}
