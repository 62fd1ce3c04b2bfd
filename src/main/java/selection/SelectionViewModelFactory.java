/*
 * Dagger factory for SelectionViewModel. Each get() call pulls the selection subject from the
 * provider and builds a new view model. The static newInstance gives outside code access to the
 * package-private constructor, and create wraps a provider in a factory.
 */
package selection;


import io.reactivex.subjects.BehaviorSubject;
import dagger.internal.Factory;

import dagger.internal.Provider;

public final class SelectionViewModelFactory implements Factory<SelectionViewModel> {
  private final Provider<BehaviorSubject<Selection<?>>> provider;

  public SelectionViewModelFactory(Provider<BehaviorSubject<Selection<?>>> provider) {
    this.provider = provider;
  }

  @Override
  public SelectionViewModel get() {
    // A new instance on every call; setResources still has to be called on it.
    return newInstance(provider.get());
  }

  public static SelectionViewModelFactory create(
      Provider<BehaviorSubject<Selection<?>>> provider) {
    return new SelectionViewModelFactory(provider);
  }

  public static SelectionViewModel newInstance(BehaviorSubject<Selection<?>> selectionSubject) {
    return new SelectionViewModel(selectionSubject);
  }
}
