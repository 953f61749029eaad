package app.ui;

/**
 * A page a tab container may create: it resets its arguments before the container hands it its
 * own.
 */
public interface ResettableArguments {

    void resetArguments();
}
