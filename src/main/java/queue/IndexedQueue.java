/*
 * Joins SimpleQueue with RxJava's QueueFuseable and restates requestFusion.
 */
package queue;

import io.reactivex.internal.fuseable.QueueFuseable;

public interface IndexedQueue<T> extends SimpleQueue<T>, QueueFuseable<T> {

    int requestFusion(int mode);
}
