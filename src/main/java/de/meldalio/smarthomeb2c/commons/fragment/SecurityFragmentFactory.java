/*
 * Supplies new UrlSuccessLiveData objects: get() and newInstance() build a fresh one per call,
 * while create() returns one shared factory, built on first use of the holder class.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import dagger.internal.Factory;

public final class SecurityFragmentFactory implements Factory<UrlSuccessLiveData> {
  @Override
  public UrlSuccessLiveData get() {
    return newInstance();
  }

  public static SecurityFragmentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UrlSuccessLiveData newInstance() {
    return new UrlSuccessLiveData();
  }

  private static final class InstanceHolder {
    static final SecurityFragmentFactory INSTANCE = new SecurityFragmentFactory();
  }
}
