/*
 * Supplies a MutableLiveData of Boolean from AppModule.provideAlarmFlag; it differs from the other
 * two flag factories here only in that module method.
 */
package app.di7;

public final class ProvideSecondFlagLiveDataFactory
    implements dagger.internal.Factory<androidx.lifecycle.MutableLiveData<Boolean>> {
  private final AppModule module;

  public ProvideSecondFlagLiveDataFactory(final AppModule module) {
    this.module = module;
  }

  public static ProvideSecondFlagLiveDataFactory create(final AppModule module) {
    return new ProvideSecondFlagLiveDataFactory(module);
  }

  public static androidx.lifecycle.MutableLiveData<Boolean> provide(final AppModule module) {
    // The module is asked on every call, so sharing one LiveData depends on provideAlarmFlag.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAlarmFlag());
  }

  @Override
  public androidx.lifecycle.MutableLiveData<Boolean> get() {
    return provide(module);
  }
}
