/*
 * Mutable holder that TagFlowLayout turns into one text view; any field may be null.
 */
package tags;

/**
 * One tag of a card: its text and colours ("#RRGGBB").
 */
public class TagData {
    public String text;
    public String textColor;
    public String bgColor;
}
