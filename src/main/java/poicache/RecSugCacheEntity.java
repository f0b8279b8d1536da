/*
 * A mutable bean for one cached address. Every setter stores its value as given and nothing is
 * checked, so unset strings stay null and unset numbers stay 0. The type, equality and ordering of
 * entries are left to the code that stores them.
 */
package poicache;

/**
 * A rec/sug address kept in the local cache: its place, names, the search it came from, when,
 * whether from the history (1) and on which page.
 */
public class RecSugCacheEntity {

    /**
     * Never filled in by this class; an entity that was never stamped reads 0.
     */
    private long timestamp;
    private int cityId;
    private String cityName;
    private String address;
    private String addressAll;
    private String displayName;
    private String fullName;
    /**
     * lat and lng are stored separately with no range check, so a fresh entity sits at 0,0. Read
     * them together with coordinateType, which is kept as a plain string.
     */
    private double lat;
    private double lng;
    private String coordinateType;
    /**
     * poiId and searchId are plain strings and stay null unless set.
     */
    private String poiId;
    private String searchId;
    /**
     * An int, not a boolean: any value is accepted, and only 1 is given a meaning, so test for 1
     * rather than for non-zero.
     */
    private int fromHistory;
    /**
     * Free text kept as given; nothing here limits it to known page names.
     */
    private String pageType;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressAll() {
        return addressAll;
    }

    public void setAddressAll(String addressAll) {
        this.addressAll = addressAll;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(String coordinateType) {
        this.coordinateType = coordinateType;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public int getFromHistory() {
        return fromHistory;
    }

    public void setFromHistory(int fromHistory) {
        this.fromHistory = fromHistory;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
