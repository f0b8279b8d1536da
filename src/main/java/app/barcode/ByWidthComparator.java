package app.barcode;

import java.util.Comparator;

/**
 * Orders {@link BarRun} objects by {@link BarRun#length}, longest first.
 *
 * @see ByCenterComparator
 */
public final class ByWidthComparator implements Comparator<BarRun> {

  public static final ByWidthComparator INSTANCE = new ByWidthComparator();

  @Override
  public int compare(BarRun a, BarRun b) {
    // Reversed subtraction puts longer runs first; lengths are non-negative so it cannot overflow.
    return b.length - a.length;
  }
}
