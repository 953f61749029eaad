/*
 * Helpers for a ZXing one-dimensional reader that adjusts bin counts: findClosestIndex picks a
 * pattern by variance, decrementMinBin and incrementMaxBin change the count whose score is lowest
 * or highest, and isBalanced checks a four-count split. The arrays are fixed-size scratch buffers
 * for each instance, and lowCounts and highCounts each hold half of binCounts, that is 4.
 */
package scoring;

import com.google.zxing.NotFoundException;

import com.google.zxing.oned.OneDReader;

public abstract class ColorBalancer extends OneDReader {
  public final int[] patternCounts = new int[4];
  public final int[] binCounts = new int[8];
  public final float[] patternScores = new float[4];
  public final float[] binScores = new float[4];
  public final int[] lowCounts = new int[binCounts.length / 2];
  public final int[] highCounts = new int[binCounts.length / 2];

  /**
   * Returns the first index, in array order, whose patternMatchVariance result is under 0.2, not the
   * lowest one; throws NotFoundException when no entry qualifies.
   */
  public static int findClosestIndex(int[] counts, int[][] idealCounts) throws NotFoundException {
    for (int j = 0; j < idealCounts.length; j++) {
      if (patternMatchVariance(counts, idealCounts[j], 0.45f) < 0.2f) {
        return j;
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

  /**
   * On ties the lowest index is chosen; scores must be at least as long as counts.
   */
  public static void decrementMinBin(int[] counts, float[] scores) {
    int selectedIndex = 0;
    float minVal = scores[0];
    for (int i = 1; i < counts.length; i++) {
      if (scores[i] < minVal) {
        minVal = scores[i];
        selectedIndex = i;
      }
    }
    counts[selectedIndex]--;
  }

  public static void incrementMaxBin(int[] counts, float[] scores) {
    int selectedIndex = 0;
    float maxVal = scores[0];
    for (int i = 1; i < counts.length; i++) {
      if (scores[i] > maxVal) {
        maxVal = scores[i];
        selectedIndex = i;
      }
    }
    counts[selectedIndex]++;
  }

  /**
   * Needs four counts. The first two must form a share of the total within the fixed bounds, and
   * the largest count must be under ten times the smallest. For example, 10,10,2,2 gives 20/24 ≈
   * 0.833, which is in range, and 10 < 20, so it passes. A total of zero gives NaN and returns
   * false.
   */
  public static boolean isBalanced(int[] counts) {
    int totalUsed = counts[0] + counts[1];
    int total = counts[2] + totalUsed + counts[3];
    float value = (float) totalUsed / total;
    if (!(value >= 0.7916667f && value <= 0.89285713f)) {
      return false;
    }
    int min = Integer.MAX_VALUE;
    int max = Integer.MIN_VALUE;
    for (int counterValue : counts) {
      if (counterValue > max) {
        max = counterValue;
      }
      if (counterValue < min) {
        min = counterValue;
      }
    }
    return max < 10 * min;
  }
}
