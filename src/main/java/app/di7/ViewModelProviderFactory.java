package app.di7;

import app.selectionlist.AutomationSelectionPresenter;
import app.selectionlist.SelectionPresenter;

public final class ViewModelProviderFactory implements X7.d_2<SelectionPresenter> {
  /**
   * Binds an AutomationSelectionPresenter as the SelectionPresenter.
   */
  public static SelectionPresenter provideViewModelProvider(PresenterBindingModule instance,
      AutomationSelectionPresenter impl) {
    return X7.f_2.e(instance.bindSelectionPresenter(impl));
  }
}
