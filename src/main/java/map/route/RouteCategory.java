/*
 * Route category descriptor: an int category code plus priority and display strings (summary,
 * label, title, destination and via names). The category code is mapped to a short name on
 * request.
 */
package map.route;

public class RouteCategory {

    public static final int CATEGORY_NONE = 0;
    public static final int CATEGORY_HEAT = 1;
    public static final int CATEGORY_H5 =2;
    public static final int CATEGORY_DEMO=4;
    public static final int CATEGORY_EIGHT = 8;

    public int category = CATEGORY_NONE;
    public int priority;
    public String summary;
    public String label;


    public String title;

    public String destName;
    public String viaName;


    /**
     * 获取当前的线路类型名称
     */
    public String getCategoryName(){
        // Matches by exact value. CATEGORY_NONE, CATEGORY_EIGHT and any combined value fall to
        // "other"; for example, category 3 (HEAT plus H5 bits) returns "other", not "heat".
        switch (category){
            case CATEGORY_HEAT:
                return "heat";
            case CATEGORY_H5:
                return "h5";
            case CATEGORY_DEMO:
                return "demo";
            default:
                return "other";
        }
    }

}
