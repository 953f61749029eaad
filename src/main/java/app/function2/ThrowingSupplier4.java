/*
 * Declares get, which takes nothing, returns Object and is allowed to throw any Exception.
 */
package app.function2;

public interface ThrowingSupplier4<T1, T2, T3, T4, R> {
    Object get()
        throws Exception;
}
