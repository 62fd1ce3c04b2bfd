/*
 * Turns two RxJava interval streams, one per second and one per minute, into listener calls
 * delivered on a chosen scheduler, io by default. Each subscribe starts its own timer, so the
 * first call comes one full period after registering. Disposing the returned Disposable stops that
 * timer.
 */
package de.meldalio.smarthomeb2c.commons.service;

import io.reactivex.schedulers.Schedulers;
import app.core.ErrorConsumer;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;


public class IntervalTicker {

  private final Observable<Long> secondTicker;
  private final Observable<Long> minuteTicker;

  public IntervalTicker() {
    this(Schedulers.io());
  }

  /**
   * Register an update listener, which will be invoked every minute.
   */
  public Disposable onEveryMinute(UpdateListener updateListener) {
    return minuteTicker.subscribe(tick -> updateListener.update(), new ErrorConsumer());
  }

  /**
   * Register an update listener, which will be invoked every second.
   */
  public Disposable onEverySecond(UpdateListener updateListener) {
    return secondTicker.subscribe(tick -> updateListener.update(), new ErrorConsumer());
  }

  /**
   * The interval timers themselves run on RxJava's computation scheduler; observeOn only moves the
   * listener calls onto the given scheduler.
   */
  public IntervalTicker(Scheduler observeOn) {
    secondTicker = Observable.interval(1, TimeUnit.SECONDS).observeOn(observeOn);
    minuteTicker = Observable.interval(1, TimeUnit.MINUTES).observeOn(observeOn);
  }

  @FunctionalInterface
  public interface UpdateListener {

    void update();

  }

}
