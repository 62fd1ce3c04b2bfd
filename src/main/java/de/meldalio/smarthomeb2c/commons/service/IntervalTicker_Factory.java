/*
 * Dagger factory that builds a new IntervalTicker on the io scheduler on every get(), while
 * create() always returns one shared factory.
 */
package de.meldalio.smarthomeb2c.commons.service;

import dagger.internal.Factory;

/**
 * A {@link Factory} for binding Dagger for the {@link IntervalTicker} class.
 */
public final class IntervalTicker_Factory implements Factory<IntervalTicker> {
  @Override
  public IntervalTicker get() {
    return newInstance();
  }

  public static IntervalTicker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IntervalTicker newInstance() {
    return new IntervalTicker();
  }

  /**
   * The holder class delays building the shared factory until create() first runs.
   */
  private static final class InstanceHolder {
    static final IntervalTicker_Factory INSTANCE = new IntervalTicker_Factory();
  }
}
