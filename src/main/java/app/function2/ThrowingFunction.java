/*
 * Declares a one-argument function whose apply may throw any Exception.
 */
package app.function2;

public interface ThrowingFunction<T, R> {
    R apply(T p1)
        throws Exception;
}
