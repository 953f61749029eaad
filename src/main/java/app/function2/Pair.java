/*
 * Declares a generic type over two type parameters with no members.
 */
package app.function2;

public interface Pair<T1, T2> {}
