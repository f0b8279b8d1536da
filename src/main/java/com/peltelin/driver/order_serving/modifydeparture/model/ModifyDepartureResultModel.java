/*
 * Departure point from the change result; lat and lng are boxed Doubles, so a missing coordinate
 * stays null rather than 0.
 */
package com.peltelin.driver.order_serving.modifydeparture.model;

/**
 * The pick-up point the passenger moved to.
 */
public class ModifyDepartureResultModel {

    /**
     * Stays null when the result JSON has no departure object.
     */
    public Departure departure;

    public Departure getDeparture() {
        return departure;
    }

    public static class Departure {
        public Double lat;
        public Double lng;
        public String address;
        public String poiId;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }

        public String getAddress() {
            return address;
        }

        public String getPoiId() {
            return poiId;
        }
    }
}
