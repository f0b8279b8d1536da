/*
 * A holder for the text to speak.
 */
package map.route;

/**
 * A navigation voice text that the map router asks the app to speak.
 */
public class sixhkzvquy_2 {

    public String text;

    public sixhkzvquy_2(String text) {
        this.text = text;
    }
}
