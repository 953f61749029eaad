/*
 * Declares a throwing supplier: get returns an Object or throws any Exception.
 */
package app.function2;

public interface ThrowingSupplier8<T1, T2, T3, T4, T5, T6, T7, T8, R> {
    Object get()
        throws Exception;
}
