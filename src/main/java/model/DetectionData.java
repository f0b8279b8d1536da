package model;

import java.util.List;

/**
 * The state-detection result: the rows to show, each with an optional action button.
 */
public class DetectionData {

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
}
