package com.squareup.otto;

import android.os.Looper;

/** Otto's check of the thread that a bus is used from. */
public interface ThreadEnforcer {
  void enforce(Bus bus);

  /** Any thread may use the bus. */
  ThreadEnforcer ANY = bus -> { };

  /** Only the main thread may use the bus. */
  ThreadEnforcer MAIN = bus -> {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Event bus " + bus + " accessed from non-main thread " + Looper.myLooper());
    }
  };
}
