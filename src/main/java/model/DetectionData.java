/*
 * Plain holders with public fields, set by whoever builds the result; DetectionItem and Button
 * form one row shape, Item and Extra another.
 */
package model;

import java.util.List;

/**
 * The state-detection result: the rows to show, each with an optional action button.
 */
public class DetectionData {

    /**
     * Null until set; nothing in this class fills it.
     */
    public List<DetectionItem> items;

    public static class DetectionItem {
        public int type;
        public String title;
        public String content;
        public Button button;
    }

    /** A row's button: its text and the link it opens. */
    public static class Button {
        public String text;
        public String link;
    }

    /** A row of the new state-detection screen: its id, title, time (ms) and action. */
    public static class Item {
        public int id;
        public String title;
        public long time;
        public Extra extra;
    }

    /** A row's action text. */
    public static class Extra {
        public String text;
    }
}
