/*
 * A pair of integer X and Y offsets, both starting at zero.
 */
package app.navigation;

public class Offset {
    public int offsetX;
    public int offsetY;

    public Offset() {
        this.offsetX = 0;
        this.offsetY = 0;
    }
}
