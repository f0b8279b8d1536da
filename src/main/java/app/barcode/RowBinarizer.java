/*
 * Turns each image row into black and white ranges for ZXing. Neighbouring luminance differences
 * are grouped into runs of one sign, and runs of total change under 4 are dropped. The remaining
 * runs are sorted longest first and cut at the largest length gap after the first 40, then
 * re-sorted by center. Colours alternate at each run's center. getBlackMatrix calls getBlackRow
 * for every row and shares the same buffers.
 */
package app.barcode;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

import java.util.Arrays;

/**
 * A binarizer which marks black ranges of each row from runs of luminance differences.
 *
 * Reuses its buffers: not thread safe!
 */
public final class RowBinarizer extends Binarizer {

  public static final float THRESHOLD_RATIO = 0.50f;
  public static final int MAX_PIXEL_VALUE = 0xff;
  public static final int MIN_RUN_LENGTH = 4;
  public static final int BLOCK_WIDTH = 0x04;
  public static final int MAX_RUN_COUNT = 300;
  public static final int EDGE_LIMIT = 40;

  public final byte[] rowBuffer;
  public final int[] diffs;
  public final int blockSize;
  public final BarRun[] runs;

  public RowBinarizer(LuminanceSource source) {
    super(source);
    int width = source.getWidth();
    rowBuffer = new byte[width];
    diffs = new int[width];
    blockSize = 1;
    runs = new BarRun[MAX_RUN_COUNT];
  }

  @Override
  public Binarizer createBinarizer(LuminanceSource source) {
    return new RowBinarizer(source);
  }

  @Override
  public BitMatrix getBlackMatrix() {
    int width = getWidth();
    int height = getHeight();
    BitMatrix result = new BitMatrix(width, height);
    BitArray row = new BitArray(width);
    for (int y = 0; y < height; ++y) {
      row = getBlackRow(y, row);
      result.setRow(y, row);
    }
    return result;
  }

  @Override
  public BitArray getBlackRow(int y, BitArray row) {
    int width = getWidth();
    // The caller's row is reused when it is wide enough; it is always cleared, and a row outside
    // the height comes back all white.
    BitArray sourceRow = (row == null || row.getSize() < width) ? new BitArray(width) : row;
    sourceRow.clear();

    if (y < 0 || y >= getHeight()) {
      return sourceRow;
    }

    byte[] luminances = rowBuffer;
    int blockSize = this.blockSize;
    getLuminanceSource().getRow(y / blockSize, luminances);

    // number of sampled columns
    int thresholdCount = width / blockSize;

    // differences between neighbouring luminances
    int[] diffs = this.diffs;
    // diffs[0] is never written here, so it stays 0 from allocation.
    for (int i = 1; i < thresholdCount; ++i) {
      diffs[i] = (luminances[i] & 0xff) - (luminances[i - 1] & 0xff);
    }

    // make an array of black/white runs
    BarRun[] runs = this.runs;
    int runCount = 0;
    int i = 0;
    // Zero differences join whichever run is open. For example, luminances 200,200,100,50 give
    // diffs 0,0,-100,-50, which form a dropped run of total 0 and then a falling run of total 150
    // centred at 350/150 ≈ 2.33.
    while (i < thresholdCount) {
      float pos = 0.f;

      BarRun run = null;
      boolean black;

      int v = diffs[i];
      black = v >= 0;
      pos += i * v;
      for (++i ; i < thresholdCount; ++i) {
        int diff = diffs[i];
        if (diff == 0 || black == diff > 0) {
          pos += i * diff;
          v += diff;
          continue;
        }
        break;
      }
      if (v < 0) {
        black = false;
        v = -v;
        // the center is the weighted sum divided by the signed sum
        pos = -pos;
      }
      // Runs beyond the 300th are discarded.
      if (v >= MIN_RUN_LENGTH && runCount < MAX_RUN_COUNT) {
        run = runs[runCount];
        if (run == null) {
          run = new BarRun();
          runs[runCount] = run;
        }
        run.center = pos / v;
        run.length = v;
        run.black = black;
        ++runCount;
      }
    }

    if (runCount == 0) {
      return sourceRow;
    }

    // longest runs first:
    Arrays.sort(runs, 0, runCount, ByWidthComparator.INSTANCE);

    // cut at biggest gap after EDGE_LIMIT runs:
    int len = EDGE_LIMIT;
    // At least 40 runs are always kept. For example, lengths 30,28,10,9 from index 39 give gaps
    // 2,18,1, so the list is cut at index 41.
    if (len < runCount) {
      int boundaryLen = 0;
      int boundarySplit = len;
      int lastLen = runs[len - 1].length;
      for (i = len; i < runCount; ++i) {
        int thisLen = runs[i].length;
        int d = Math.abs(thisLen - lastLen);
        if (d > boundaryLen) {
          boundaryLen = d;
          boundarySplit = i;
        }
        lastLen = thisLen;
      }
      if (boundarySplit < runCount) {
        runCount = boundarySplit;
      }
    }

    if (runCount == 0) {
      return sourceRow;
    }

    // re-order:
    Arrays.sort(runs, 0, runCount, ByCenterComparator.INSTANCE);

    // render:
    boolean black = runs[0].black;
    int pos = 0;
    for (i = 0; i < runCount; ++i) {
      BarRun run = runs[i];
      int endPos = (int)(run.center * blockSize + .5f);
      if (black) {
        sourceRow.setRange(pos, endPos);
      }
      black = !run.black;
      pos = endPos;
    }
    if (black) {
      sourceRow.setRange(pos, width);
    }

    return sourceRow;
  }

  public int getBlockSize() {
    return blockSize;
  }
}
