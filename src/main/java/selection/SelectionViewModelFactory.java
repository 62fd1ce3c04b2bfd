package selection;

import subjects.ValueSubject;

import dagger.internal.Factory;

import dagger.internal.Provider;

/**
 * Takes a new subject from the provider each time get() is called and wraps it in a new view
 * model.
 */
public final class SelectionViewModelFactory implements Factory<SelectionViewModel> {
  private final Provider<ValueSubject<Selection<?>>> provider;

  public SelectionViewModelFactory(Provider<ValueSubject<Selection<?>>> provider) {
    this.provider = provider;
  }

  @Override
  public SelectionViewModel get() {
    return newInstance(provider.get());
  }

  public static SelectionViewModelFactory create(
      Provider<ValueSubject<Selection<?>>> provider) {
    return new SelectionViewModelFactory(provider);
  }

  /**
   * Builds the view model directly from a subject, for use without a provider.
   */
  public static SelectionViewModel newInstance(ValueSubject<Selection<?>> selectionSubject) {
    return new SelectionViewModel(selectionSubject);
  }
}
