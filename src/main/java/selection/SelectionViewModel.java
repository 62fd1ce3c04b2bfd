/*
 * View model for the selection bar. It follows the shared BehaviorSubject on the main thread,
 * keeps the latest selection, and sets the title from selectionTitle with the item count; for 3
 * items the argument is "3". cancel and deleteSelected push a new state for the same items onto
 * the same subject, and that state comes back through this subscription and to every other
 * subscriber. setResources must be called before a selection is delivered, because updateSelection
 * reads resources.
 */
package selection;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import app.core.ErrorConsumer;
import app.resources.ResourceIds2;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;


public class SelectionViewModel extends ViewModel {
  private final BehaviorSubject<Selection<?>> selectionSubject;
  /**
   * Starts as an empty string until the first selection arrives.
   */
  private final MutableLiveData<String> title = new MutableLiveData<>("");
  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Null until the first emission; cancel and deleteSelected do nothing while it is null.
   */
  private Selection<?> selection;
  private Resources resources;

  SelectionViewModel(BehaviorSubject<Selection<?>> selectionSubject){
    this.selectionSubject = selectionSubject;
    disposables.add(
        selectionSubject
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::updateSelection, new ErrorConsumer())
    );
  }

  private void updateSelection(Selection<?> selection){
      this.selection = selection;
      // The count is passed as a string argument to the title resource.
      title.setValue(resources.getString(ResourceIds2.selectionTitle,
          String.valueOf(selection.size())));
  }

  public void cancel(){
    if(selection != null) {
      // Other subscribers, such as SelectionActiveViewModel, then see CANCELLED for the same
      // items.
      selectionSubject.onNext(selection.cancel());
    }
  }

  public void deleteSelected(){
    if(selection != null) {
      selectionSubject.onNext(selection.deleteSelection());
    }
  }

  public MutableLiveData<String> getTitle() {
    return title;
  }

  public void setResources(Resources resources) {
    this.resources = resources;
  }

  @Override
  protected void onCleared() {
    // With no selection received yet, selection is null and there is nothing to cancel.
    if(selection != null && selection.isActive()){
      // Cancelling an active selection here keeps it from staying active for the other subscribers
      // after this view model is gone.
      cancel();
    }
    // Disposed after cancel(), so the cancel is still emitted on the subject.
    disposables.dispose();
  }
}
