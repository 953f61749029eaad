/*
 * A single get method that returns Object and may let any Exception escape.
 */
package app.function2;

public interface ThrowingSupplier9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {
    Object get()
        throws Exception;
}
