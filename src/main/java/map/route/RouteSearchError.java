/*
 * Mutable route search error: an int error code and sub-code, a message, and a domain string.
 * Named constants cover four domains and six codes.
 */
package map.route;

public class RouteSearchError {

    public static final String DOMAIN_CAR = "RouteSearchErrorDomainCar";
    public static final String DOMAIN_WALK = "RouteSearchErrorDomainWalk";
    public static final String DOMAIN_YZX = "RouteSearchErrorDomainYZX";
    public static final String DOMAIN_SCTX="RouteSearchErrorDomainSCTX";

    /**
     * The two large codes sit apart from the small codes 1 to 4, so the two groups cannot collide.
     */
    public static final int ERROR_CODE_GENERIC = 99999;
    public static final int ERROR_CODE_SPECIAL = 99998;

    public static final int ERROR_CODE_ONE = 1;
    public static final int ERROR_CODE_TWO = 2;
    public static final int ERROR_CODE_THREE = 3;
    public static final int ERROR_CODE_FOUR = 4;

    public int errorCode;
    public int subCode;
    /**
     * Message and domain default to empty strings rather than null, so they can be compared or
     * concatenated without null checks.
     */
    public String errorMessage = "";
    public String domain = "";
}
