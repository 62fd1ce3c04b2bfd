/*
 * Exposes whether the shared selection is active as LiveData. The constructor subscribes to the
 * BehaviorSubject on the Android main thread and writes isActive() of each emitted selection. A
 * BehaviorSubject that already holds a selection delivers it right away. Errors go to
 * ErrorConsumer, and onCleared disposes the subscription so a cleared view model stops receiving
 * updates.
 */
package selection;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import app.core.ErrorConsumer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;


public class SelectionActiveViewModel extends ViewModel {
  private final MutableLiveData<Boolean> hasActiveSelection =
      new MutableLiveData<>();

  private final CompositeDisposable disposables = new CompositeDisposable();

  SelectionActiveViewModel(BehaviorSubject<Selection<?>> selectionSubject){
    disposables.add(
        selectionSubject
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::updateHasActiveSelection, new ErrorConsumer())
    );
  }

  private void updateHasActiveSelection(Selection<?> selection){
      hasActiveSelection.setValue(selection.isActive());
  }

  /**
   * Stays without a value until the first selection is delivered.
   */
  public MutableLiveData<Boolean> getHasActiveSelection() {
    return hasActiveSelection;
  }

  @Override
  protected void onCleared() {
    disposables.dispose();
  }
}
