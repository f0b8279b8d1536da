/*
 * Shared static state, volatile so a write is seen at once by the threads that read it; orderId
 * starts as "" and driverState as 0.
 */
package order;

/**
 * The order the driver is serving and the driver's state, as the serving flow last set them; the
 * location reports read them. State 4 is on trip.
 */
public final class OrderState {

    public static volatile String orderId = "";

    public static volatile int driverState;
}
