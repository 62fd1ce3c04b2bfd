/*
 * Dagger factory that returns a new HelpViewModel on every get. create hands out one shared
 * factory, which the holder class builds on first use.
 */
package de.meldalio.smarthomeb2c.commons.help_section;

import dagger.internal.Factory;

public final class HelpFragmentFactory implements Factory<HelpFragment.HelpViewModel> {
  @Override
  public HelpFragment.HelpViewModel get() {
    return newInstance();
  }

  public static HelpFragmentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HelpFragment.HelpViewModel newInstance() {
    return new HelpFragment.HelpViewModel();
  }

  private static final class InstanceHolder {
    static final HelpFragmentFactory INSTANCE = new HelpFragmentFactory();
  }
}
