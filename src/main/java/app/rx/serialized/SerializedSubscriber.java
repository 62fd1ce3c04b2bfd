/*
 * Wraps a SerializedFlowable so that its onSubscribe, onNext, onError and onComplete calls never
 * overlap. A caller takes the emitting flag under the lock and delivers directly; a caller that
 * finds it set queues its signal as a NotificationLite for the emitter to replay. The first
 * terminal signal sets done; later onNext and onComplete calls are dropped, and later errors go to
 * RxJavaPlugins. Subscribing is passed straight to the wrapped instance.
 */
package app.rx.serialized;

import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Wraps a {@link SerializedFlowable} and serializes the calls of its subscriber methods. Calls that
 * arrive while another one is being emitted are queued and replayed afterwards.
 *
 * @param <T> item type
 */
final class SerializedSubscriber<T> extends SerializedFlowable<T> {

  final SerializedFlowable<T> downstream;
  /**
   * Guarded by the lock on this instance; it is true while a thread is delivering to the wrapped
   * instance.
   */
  boolean emitting;
  /**
   * Created lazily with room for 4 signals, only when a call arrives during an emission.
   */
  AppendOnlyLinkedArrayList<Object> queue;
  /**
   * Volatile so that calls after termination can return before taking the lock.
   */
  volatile boolean done;

  SerializedSubscriber(SerializedFlowable<T> downstream) {
    this.downstream = downstream;
  }

  @Override
  protected void subscribeActual(Subscriber<? super T> subscriber) {
    downstream.subscribe(subscriber);
  }

  /**
   * Takes the whole queue under the lock but replays it outside the lock. It loops until no new
   * batch was queued meanwhile, and only then clears emitting.
   */
  void drainQueue() {
    AppendOnlyLinkedArrayList<Object> q;
    for (; ; ) {
      synchronized (this) {
        q = queue;
        if (q == null) {
          emitting = false;
          return;
        }
        queue = null;
      }

      q.accept(downstream);
    }
  }

  @Override
  public void onComplete() {
    if (done) {
      return;
    }
    synchronized (this) {
      if (done) {
        return;
      }
      done = true;
      if (emitting) {
        AppendOnlyLinkedArrayList<Object> q = queue;
        if (q == null) {
          q = new AppendOnlyLinkedArrayList<>(4);
          queue = q;
        }
        q.add(NotificationLite.complete());
        return;
      }
      emitting = true;
    }

    downstream.onComplete();
  }

  @Override
  public void onError(Throwable e) {
    if (done) {
      RxJavaPlugins.onError(e);
      return;
    }
    // True only when another terminal signal won the race between the unlocked check and the lock.
    boolean reportError;
    synchronized (this) {
      if (done) {
        reportError = true;
      } else {
        done = true;
        if (emitting) {
          AppendOnlyLinkedArrayList<Object> q = queue;
          if (q == null) {
            q = new AppendOnlyLinkedArrayList<>(4);
            queue = q;
          }
          // The error goes into the queue's first slot, so it is the first signal a drain meets.
          q.setFirst(NotificationLite.error(e));
          return;
        }
        reportError = false;
        emitting = true;
      }
    }
    if (reportError) {
      RxJavaPlugins.onError(e);
    } else {
      downstream.onError(e);
    }
  }

  @Override
  public void onNext(T t) {
    if (done) {
      return;
    }
    synchronized (this) {
      if (done) {
        return;
      }
      if (emitting) {
        AppendOnlyLinkedArrayList<Object> q = queue;
        if (q == null) {
          q = new AppendOnlyLinkedArrayList<>(4);
          queue = q;
        }
        q.add(NotificationLite.next(t));
        return;
      }
      emitting = true;
    }

    downstream.onNext(t);

    drainQueue();
  }

  @Override
  public void onSubscribe(Subscription s) {
    boolean cancel;

    if (done) {
      cancel = true;
    } else {
      synchronized (this) {
        if (done) {
          cancel = true;
        } else {
          if (emitting) {
            AppendOnlyLinkedArrayList<Object> q = queue;
            if (q == null) {
              q = new AppendOnlyLinkedArrayList<>(4);
              queue = q;
            }
            // A subscription that arrives during an emission is replayed by the emitting thread.
            q.add(NotificationLite.subscription(s));
            return;
          }
          cancel = false;
          emitting = true;
        }
      }
    }

    if (cancel) {
      // A subscription received after termination is cancelled instead of forwarded.
      s.cancel();
    } else {
      downstream.onSubscribe(s);

      drainQueue();
    }
  }
}
