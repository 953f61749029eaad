/*
 * Declares a no-argument get that returns Object and may throw any Exception.
 */
package app.function2;

public interface ThrowingSupplier3<T1, T2, T3, R> {
    Object get()
        throws Exception;
}
