/*
 * Dagger factory for SelectionActiveViewModel. Each get() call pulls the selection subject from
 * the provider and builds a new view model. The public static newInstance lets code outside the
 * package reach the package-private constructor, and create wraps a provider in a factory.
 */
package selection;


import io.reactivex.subjects.BehaviorSubject;
import dagger.internal.Factory;

import dagger.internal.Provider;

public final class SelectionActiveViewModelFactory implements Factory<SelectionActiveViewModel> {
  private final Provider<BehaviorSubject<Selection<?>>> provider;

  public SelectionActiveViewModelFactory(Provider<BehaviorSubject<Selection<?>>> provider) {
    this.provider = provider;
  }

  @Override
  public SelectionActiveViewModel get() {
    // Builds a new instance on every call; nothing is cached here.
    return newInstance(provider.get());
  }

  public static SelectionActiveViewModelFactory create(
      Provider<BehaviorSubject<Selection<?>>> provider) {
    return new SelectionActiveViewModelFactory(provider);
  }

  public static SelectionActiveViewModel newInstance(BehaviorSubject<Selection<?>> selectionSubject) {
    return new SelectionActiveViewModel(selectionSubject);
  }
}
