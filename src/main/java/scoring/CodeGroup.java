/*
 * Holds a code, its values and two ResultPoints at (start, score) and (end, score); equality and
 * hashing use only code, so groups with the same code count as equal whatever their values.
 */
package scoring;

import com.google.zxing.ResultPoint;

public final class CodeGroup {
    public final int code;
    public final int[] values;
    public final ResultPoint[] points;

    public CodeGroup(int code, int[] values, int start, int end, int score) {
        this.code = code;
        this.values = values;
        this.points = new ResultPoint[]{new ResultPoint(start, score),
                new ResultPoint(end, score)};
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CodeGroup)) {
            return false;
        }
        CodeGroup that = (CodeGroup) obj;

        return this.code == that.code;
    }

    @Override
    public int hashCode() {
        return this.code;
    }
}
