/*
 * Supplies a MutableLiveData of Boolean from AppModule.provideLoadingFlag, needing only the
 * module.
 */
package app.di7;

public final class ProvideThirdFlagLiveDataFactory
    implements dagger.internal.Factory<androidx.lifecycle.MutableLiveData<Boolean>> {
  private final AppModule module;

  public ProvideThirdFlagLiveDataFactory(final AppModule module) {
    this.module = module;
  }

  public static ProvideThirdFlagLiveDataFactory create(final AppModule module) {
    return new ProvideThirdFlagLiveDataFactory(module);
  }

  public static androidx.lifecycle.MutableLiveData<Boolean> provide(final AppModule module) {
    // Called afresh on every get(); whether callers share one LiveData depends on
    // provideLoadingFlag.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLoadingFlag());
  }

  @Override
  public androidx.lifecycle.MutableLiveData<Boolean> get() {
    return provide(module);
  }
}
