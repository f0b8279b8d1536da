/*
 * A plain holder with four string fields, each null until set.
 */
package map.route;

/**
 * The driver as the map router knows it: a name (sixzserdimz), id (sixypkip), phone (sixydjlkwu) and
 * ticket (sixowfuhcf).
 */
public class sixzserdimz_2 {
    public String sixzserdimz;
    public String sixypkip;
    public String sixydjlkwu;
    public String sixowfuhcf;
}
