package de.meldalio.smarthomeb2c.commons.util;

import io.reactivex.MaybeTransformer;

/**
 * Holds an RxUtils but declares no transform method of its own.
 */
public final class RxMaybeTransformer implements MaybeTransformer {
  public final RxUtils rxUtils;

  public RxMaybeTransformer(RxUtils rxUtils) {
    this.rxUtils = rxUtils;
  }
}
