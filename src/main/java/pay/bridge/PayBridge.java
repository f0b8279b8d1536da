/*
 * Static access point that hands out one lazily created PayListenerImpl; constructing PayBridge
 * itself always throws a RuntimeException.
 */
package pay.bridge;

public class PayBridge {

    public PayBridge() {
        throw new RuntimeException(getClass().getSimpleName() + " should not be instantiated");
    }

    public static class InstanceHolder {
        public static PayListenerImpl instance =
                new PayListenerImpl();
    }

    public static PayListener getPayListener() {
        return InstanceHolder.instance;
    }

}
