/*
 * Returns a list of Item records, each a mutable code and label pair.
 */
package app.bridge2;

import java.util.List;

public interface ItemProvider {
  List<Item> getItems();
  public static class Item {
    public String code;
    public String label;
  }
}
