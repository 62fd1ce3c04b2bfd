/*
 * Adapts RxUtils to MaybeTransformer so it can be passed to Maybe.compose; the transformer is
 * fetched from rxUtils on every apply, and the raw types need the unchecked suppression.
 */
package de.meldalio.smarthomeb2c.commons.util;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;

/**
 * Holds an RxUtils and transforms through its asynchronous Maybe transformer.
 */
public final class RxMaybeTransformer implements MaybeTransformer {
  public final RxUtils rxUtils;

  public RxMaybeTransformer(RxUtils rxUtils) {
    this.rxUtils = rxUtils;
  }

  @Override
  @SuppressWarnings("unchecked")
  public MaybeSource apply(Maybe upstream) {
    return rxUtils.getAsyncMaybeTransformer().apply(upstream);
  }
}
