/*
 * A read-only view of an order in service. isCarpool is a default that forwards to isCarpoolOrder,
 * so implementers provide only isCarpoolOrder.
 */
package servingorder;

/**
 * An order in service, as the location and recording code see it: its track id, the shared carpool
 * track id (the trip id) when it is served with others, and its status.
 */
public interface ServingOrderInfo {

    /** True for an order served together with others (carpool). */
    boolean isCarpoolOrder();

    default boolean isCarpool() {
        return isCarpoolOrder();
    }

    String getTrackId();

    String getCarpoolTrackId();

    int getOrderStatus();
}
