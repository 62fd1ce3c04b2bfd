/*
 * Supplies the session flag: get passes the held AppModule to provideSessionFlag, which asks the
 * module for a new MutableLiveData starting at FALSE and throws on null.
 */
package app.di7;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import androidx.lifecycle.MutableLiveData;

public final class BooleanLiveDataFactory implements Factory<MutableLiveData<Boolean>> {
  private final AppModule module;

  public BooleanLiveDataFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MutableLiveData<Boolean> get() {
    return provideSessionFlag(module);
  }

  public static BooleanLiveDataFactory create(AppModule module) {
    return new BooleanLiveDataFactory(module);
  }

  /**
   * Tied only to the session flag; the online, alarm and loading flags are not served by this
   * class.
   */
  public static MutableLiveData<Boolean> provideSessionFlag(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionFlag());
  }
}
