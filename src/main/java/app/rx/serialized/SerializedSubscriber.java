package app.rx.serialized;

import Hi.a_2;
import Hi.m_2;

/**
 * Wraps a {@link SerializedFlowable} and serializes the calls of its subscriber methods. Calls that
 * arrive while another one is being emitted are queued and replayed afterwards.
 *
 * @param <T> item type
 */
final class SerializedSubscriber<T> extends SerializedFlowable<T> {

  final SerializedFlowable<T> downstream;
  boolean emitting;
  a_2<Object> queue;
  volatile boolean done;

  SerializedSubscriber(SerializedFlowable<T> downstream) {
    this.downstream = downstream;
  }

  @Override
  protected void C(Yj.b_2<? super T> subscriber) {
    downstream.a(subscriber);
  }

  /**
   * Replays queued signals outside the lock until the queue is empty; only then does it give up
   * the emitting flag.
   */
  void drainQueue() {
    a_2<Object> q;
    for (; ; ) {
      synchronized (this) {
        q = queue;
        if (q == null) {
          emitting = false;
          return;
        }
        queue = null;
      }

      q.a(downstream);
    }
  }

  @Override
  public void onComplete() {
    // The unlocked check on the volatile flag is a fast path; the check is repeated under the
    // lock.
    if (done) {
      return;
    }
    synchronized (this) {
      if (done) {
        return;
      }
      done = true;
      // When another thread is emitting, the completion is queued for that thread to deliver, so
      // the signals stay in order.
      if (emitting) {
        a_2<Object> q = queue;
        if (q == null) {
          q = new a_2<>(4);
          queue = q;
        }
        q.c(m_2.complete());
        return;
      }
      emitting = true;
    }

    // Terminal signals do not drain the queue, since nothing may follow them.
    downstream.onComplete();
  }

  @Override
  public void onError(Throwable e) {
    // Errors that arrive after termination go to the global error handler instead of being
    // dropped.
    if (done) {
      Ki.a_2.s(e);
      return;
    }
    boolean reportError;
    synchronized (this) {
      if (done) {
        reportError = true;
      } else {
        done = true;
        if (emitting) {
          a_2<Object> q = queue;
          if (q == null) {
            q = new a_2<>(4);
            queue = q;
          }
          // The error goes through a different queue method than the other signals.
          q.e(m_2.error(e));
          return;
        }
        reportError = false;
        emitting = true;
      }
    }
    if (reportError) {
      Ki.a_2.s(e);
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
        a_2<Object> q = queue;
        if (q == null) {
          q = new a_2<>(4);
          queue = q;
        }
        q.c(m_2.next(t));
        return;
      }
      emitting = true;
    }

    downstream.onNext(t);

    drainQueue();
  }

  @Override
  public void onSubscribe(Yj.c_2 s) {
    boolean cancel;

    // Cancels a subscription that arrives after termination, so it is not left running.
    if (done) {
      cancel = true;
    } else {
      synchronized (this) {
        if (done) {
          cancel = true;
        } else {
          if (emitting) {
            a_2<Object> q = queue;
            if (q == null) {
              q = new a_2<>(4);
              queue = q;
            }
            q.c(m_2.subscription(s));
            return;
          }
          cancel = false;
          emitting = true;
        }
      }
    }

    if (cancel) {
      s.cancel();
    } else {
      // The subscription is delivered before any queued signals are replayed.
      downstream.onSubscribe(s);

      drainQueue();
    }
  }
}
