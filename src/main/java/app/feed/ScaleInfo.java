/*
 * Holds an offset, a count and a ratio; isScaled compares ratio with exactly 1.0f, so a new
 * instance, whose ratio is 0, counts as scaled.
 */
package app.feed;

public class ScaleInfo {

    public int top;
    public int left;

    public int count;

    public float ratio;

    public int getCount() {
        return count;
    }

    public float getRatio() {
        return ratio;
    }

    public boolean isScaled() {
        return ratio != 1.0f;
    }
}
