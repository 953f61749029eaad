/*
 * get takes no arguments, returns Object and may throw any Exception.
 */
package app.function2;

public interface ThrowingSupplier7<T1, T2, T3, T4, T5, T6, T7, R> {
    Object get()
        throws Exception;
}
