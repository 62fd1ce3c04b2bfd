/*
 * Supplies a MutableLiveData of Boolean from AppModule.provideOnlineFlag and needs no input
 * besides the module.
 */
package app.di7;

public final class ProvideFirstFlagLiveDataFactory
    implements dagger.internal.Factory<androidx.lifecycle.MutableLiveData<Boolean>> {
  private final AppModule module;

  public ProvideFirstFlagLiveDataFactory(final AppModule module) {
    this.module = module;
  }

  public static ProvideFirstFlagLiveDataFactory create(final AppModule module) {
    return new ProvideFirstFlagLiveDataFactory(module);
  }

  public static androidx.lifecycle.MutableLiveData<Boolean> provide(final AppModule module) {
    // Each call asks the module anew, so whether callers share one LiveData depends on
    // provideOnlineFlag.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideOnlineFlag());
  }

  @Override
  public androidx.lifecycle.MutableLiveData<Boolean> get() {
    return provide(module);
  }
}
