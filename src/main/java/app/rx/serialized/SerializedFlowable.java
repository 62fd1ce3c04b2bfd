package app.rx.serialized;

import io.reactivex.f_2;
import io.reactivex.g_2;

/**
 * Flowable that also acts as a subscriber and can be wrapped into an instance that serializes the
 * calls of its subscriber methods.
 *
 * @param <T> item type
 */
public abstract class SerializedFlowable<T> extends f_2<T> implements Yj.b_2, Yj.a_2, g_2<T> {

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
