package selection;

import subjects.ValueSubject;

import app.core.ErrorConsumer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z_2;

import io.reactivex.disposables.CompositeDisposable;

import schedulers.SchedulerProvider;

/**
 * Publishes only whether the shared selection is currently active.
 */
public class SelectionActiveViewModel extends ViewModel {
  private final z_2<Boolean> hasActiveSelection =
      new z_2<>();

  private final CompositeDisposable disposables = new CompositeDisposable();

  SelectionActiveViewModel(ValueSubject<Selection<?>> selectionSubject){
    disposables.b(
        selectionSubject
        .observeOn(SchedulerProvider.mainThread())
        .subscribe(this::updateHasActiveSelection, new ErrorConsumer())
    );
  }

  private void updateHasActiveSelection(Selection<?> selection){
      // Only an ACTIVE selection gives true; a DELETE_SELECTION or CANCELLED selection gives
      // false.
      hasActiveSelection.o(selection.isActive());
  }

  public z_2<Boolean> getHasActiveSelection() {
    return hasActiveSelection;
  }

  @Override
  protected void onCleared() {
    disposables.dispose();
  }
}
