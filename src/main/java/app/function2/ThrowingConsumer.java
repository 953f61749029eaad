/*
 * Extends RxJava's Consumer and re-declares accept so that it may throw any Exception.
 */
package app.function2;

public interface ThrowingConsumer<T> extends io.reactivex.functions.Consumer<T> {
    void accept(T p1)
        throws Exception;
}
