package appcontext;

import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import servingorder.ServingOrderInfo;

/**
 * The app's modules as the business libraries reach them, and the ids of this install that
 * requests carry.
 */
public final class AppContextProvider {

    private static final AppContextProvider INSTANCE = new AppContextProvider();

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    /** The install's analytics id, the same in every request of this process. */
    public static String getSuuid() {
        return Omega.getOmegaId();
    }

    public OrderModule getOrderModule() {
        return new OrderModule();
    }

    /** The orders in service, from the order cache. */
    public static final class OrderModule {
        /** The first order in service, or null. */
        public ServingOrderInfo getCurrentOrder() {
            NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
            return order != null ? new ServingOrderInfo(order) : null;
        }
    }
}
