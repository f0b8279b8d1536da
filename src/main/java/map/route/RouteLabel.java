/*
 * Display label with text, an int level and a style code. The no-arg constructor gives empty text
 * and style KIND_THREE; the three-argument one takes every value as given.
 */
package map.route;

public class RouteLabel {
    public static final int KIND_THREE = 3;
    public static final int KIND_FOUR = 4;
    public int level;
    public String text;
    public int style;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * level is not assigned here, so it stays at the int default 0.
     */
    public RouteLabel(){
        this.text = "";
        this.style = KIND_THREE;
    }


    public int getLevel() {
        return level;
    }

    public int getStyle() {
        return style;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Text is stored as passed, so a null text here stays null, unlike the no-arg constructor's
     * empty string.
     */
    public RouteLabel(String text,int level,int style){
        this.text = text;
        this.level = level;
        this.style = style;
    }

}
