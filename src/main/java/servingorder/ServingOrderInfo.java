package servingorder;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

/**
 * The order in service as the location side sees it: its track id, the shared carpool track id
 * (the trip id) when it is served with others, and its status.
 */
public class ServingOrderInfo {

    private final String trackId;
    private final String carpoolTrackId;
    private final int orderStatus;

    public ServingOrderInfo(NOrderInfo order) {
        this.trackId = order.mOrderId;
        this.carpoolTrackId = order.travelId;
        this.orderStatus = order.mStatus;
    }

    public boolean isCarpool() {
        return carpoolTrackId != null && !carpoolTrackId.isEmpty();
    }

    public String getTrackId() {
        return trackId;
    }

    public String getCarpoolTrackId() {
        return carpoolTrackId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
