package app.barcode;

import java.util.Comparator;

/**
 * Orders {@link BarRun} objects by {@link BarRun#center}.
 *
 * @see ByWidthComparator
 */
public final class ByCenterComparator implements Comparator<BarRun> {

  public static final ByCenterComparator INSTANCE = new ByCenterComparator();

  @Override
  public int compare(BarRun a, BarRun b) {
    // Casting the float difference truncates toward zero, so centers less than 1 apart compare
    // equal, e.g. 3.9 vs 3.2 gives 0.
    return (int) (a.center - b.center);
  }
}
