/*
 * Declares a test on one value that may throw any Exception.
 */
package app.function2;

public interface ThrowingPredicate<T> {
    boolean test(T p1)
        throws Exception;
}
