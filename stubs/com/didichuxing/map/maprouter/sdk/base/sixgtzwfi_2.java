// Stands in for the map router SDK's route request parameters (com.didichuxing.map.maprouter.sdk.base):
// the passenger id, the order id and the route's extra information.
package com.didichuxing.map.maprouter.sdk.base;

public class sixgtzwfi_2 {

    public String passengerId;
    public String orderId;
    public String extraInfo;

    public void sixidkozp(String passengerId) {
        this.passengerId = passengerId;
    }

    public void sixjwfwrjtil(String orderId) {
        this.orderId = orderId;
    }

    public void sixpvlgylv(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
