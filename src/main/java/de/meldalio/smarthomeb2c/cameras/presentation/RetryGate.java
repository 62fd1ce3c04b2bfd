/*
 * Limits retries per instance: the counter is read before it is incremented and is never reset, so
 * calls one to fifteen run the attempt and every later call runs the fallback.
 */
package de.meldalio.smarthomeb2c.cameras.presentation;

import java.util.concurrent.atomic.AtomicInteger;

class RetryGate {
  private static final int MAX_RETRIES = 15;
  private final AtomicInteger attempts = new AtomicInteger(0);

  // Runs the attempt while retries remain, otherwise the fallback
  public boolean attemptOrFallback(Runnable attempt, Runnable fallback) {
    if (this.attempts.getAndIncrement() < MAX_RETRIES) {
      attempt.run();
      return true;
    } else {
      fallback.run();
      return false;
    }
  }
}
