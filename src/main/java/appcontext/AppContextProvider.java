package appcontext;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import servingorder.ServingOrderInfo;

/**
 * The app's modules as the business libraries reach them.
 */
public final class AppContextProvider {

    private static final AppContextProvider INSTANCE = new AppContextProvider();

    public static AppContextProvider getInstance() {
        return INSTANCE;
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
