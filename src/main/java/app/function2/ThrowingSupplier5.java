/*
 * A supplier whose get returns Object and may throw any checked exception.
 */
package app.function2;

public interface ThrowingSupplier5<T1, T2, T3, T4, T5, R> {
    Object get()
        throws Exception;
}
