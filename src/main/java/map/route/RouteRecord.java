/*
 * Mutable record with a key, mode, maximum length, flag, creation and update times, and a label.
 * Two constructors give different starting states, and the setters store values without checks.
 */
package map.route;

public class RouteRecord {

    /**
     * Only these two mode values are named here; setMode and the full constructor accept any int.
     */
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_ONE = 1;

    public String key;
    public int mode;
    public int maxLength;
    public int flag;
    public long createdAt;
    public long updatedAt;

    public String label;

    /**
     * Starts with an empty key, mode TYPE_ONE, maxLength 260 and flag 0. updatedAt is not
     * assigned, so it keeps the long default 0. label stays null.
     */
    public RouteRecord(){
        this.key = "";
        this.mode = TYPE_ONE;
        this.maxLength = 260;
        this.flag = 0;
        this.createdAt = 0;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getKey() {
        return key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getMode() {
        return mode;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Every argument is stored unchecked, including a null key. label is not a parameter and stays
     * null until setLabel is called.
     */
    public RouteRecord(String key, int mode, int maxLength, int flag, long createdAt, long updatedAt){
        this.key = key;
        this.mode = mode;
        this.maxLength = maxLength;
        this.flag = flag;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

}
