/*
 * Declares a typed two-argument invoke on top of Kotlin's Function type.
 */
package app.function;

public interface TwoArgFunction<P1, P2, R> extends kotlin.Function<R> {
    R invoke(P1 p1, P2 p2);
}
