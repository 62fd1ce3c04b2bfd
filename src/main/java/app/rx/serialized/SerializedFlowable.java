package app.rx.serialized;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Processor;
import org.reactivestreams.Subscriber;

/**
 * Flowable that also acts as a subscriber and can be wrapped into an instance that serializes the
 * calls of its subscriber methods.
 *
 * @param <T> item type
 */
public abstract class SerializedFlowable<T> extends Flowable<T> implements Subscriber<T>, Processor<T, T>, FlowableSubscriber<T> {

  /**
   * Wraps this instance so that the calls of its subscriber methods are serialized. Already
   * serialized instances are returned as-is.
   *
   * @return the serialized instance
   */
  public final SerializedFlowable<T> toSerialized() {
    // Prevents double wrapping, which would add a second lock and queue.
    if (this instanceof SerializedSubscriber) {
      return this;
    }
    return new SerializedSubscriber<>(this);
  }
}
