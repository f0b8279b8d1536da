package app.barcode;

/**
 * A run of adjacent luminance differences sharing one sign.
 */
public final class BarRun {
  /**
   * Black for a run of rising or flat luminance, white for falling.
   */
  public boolean black;
  /**
   * Absolute sum of the run's differences, at least MIN_RUN_LENGTH once stored.
   */
  public int length;
  /**
   * Difference-weighted mean column index of the run.
   */
  public float center;

}
