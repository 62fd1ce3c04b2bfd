/*
 * Supplies a read-only LiveData view of a Boolean MutableLiveData to the dependency graph. Each
 * call to get pulls a MutableLiveData from viewModelProvider and hands it to the module, so
 * whether callers share one instance depends on that provider.
 */
package app.di7;

import androidx.lifecycle.LiveData;

import dagger.internal.Provider;

/**
 * Factory that turns an injected Boolean source into LiveData through AppModule.asLiveData.
 */
public final class BooleanLiveDataFactory2 implements dagger.internal.Factory<LiveData<Boolean>> {
  private final AppModule component;

  private final Provider<androidx.lifecycle.MutableLiveData<Boolean>> viewModelProvider;

  public BooleanLiveDataFactory2(AppModule component,
      Provider<androidx.lifecycle.MutableLiveData<Boolean>> viewModelProvider) {
    this.component = component;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public LiveData<Boolean> get() {
    return proxyBooleanLiveData(component, viewModelProvider.get());
  }

  public static BooleanLiveDataFactory2 create(AppModule component,
      Provider<androidx.lifecycle.MutableLiveData<Boolean>> viewModelProvider) {
    return new BooleanLiveDataFactory2(component, viewModelProvider);
  }

  /**
   * Throws a NullPointerException if asLiveData returns null, so a null never reaches an injection
   * site.
   */
  public static LiveData<Boolean> proxyBooleanLiveData(AppModule instance,
      androidx.lifecycle.MutableLiveData<Boolean> viewModel) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.asLiveData(viewModel));
  }
}
