/*
 * Declares one no-argument method, get, which returns Object and may throw Exception.
 */
package app.function2;

public interface ThrowingSupplier6<T1, T2, T3, T4, T5, T6, R> {
    Object get()
        throws Exception;
}
