package servingorder;

/**
 * An order in service, as the recording code sees it.
 */
public interface ServingOrderInfo {

    /** True for an order served together with others (carpool). */
    boolean isCarpoolOrder();
}
