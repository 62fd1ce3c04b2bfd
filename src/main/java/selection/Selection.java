/*
 * Immutable selection: a state plus an unmodifiable copy of the items. cancel and deleteSelection
 * return new instances that keep the same items and change only the state; the original stays as
 * it is. empty() yields a cancelled selection with no items, so isActive is false for it.
 */
package selection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Selection<T> {
  public enum SelectionState { ACTIVE, DELETE_SELECTION, CANCELLED }

  private final SelectionState state;
  private final List<T> items;

  public Selection(List<T> items){
    this(SelectionState.ACTIVE, items);
  }

  public static <R> Selection<R> empty(){
    // Built active and then cancelled, so the result's state is CANCELLED.
    return new Selection<R>(Collections.<R>emptyList()).cancel();
  }

  public Selection<T> cancel() {
    return new Selection<>(SelectionState.CANCELLED, items);
  }

  /**
   * Unchecked reinterpretation of this same instance; the items are not checked against R.
   */
  @SuppressWarnings("unchecked")
  public <R> Selection<R> cast() {
    return (Selection<R>) this;
  }

  public Selection<T> deleteSelection() {
    return new Selection<>(SelectionState.DELETE_SELECTION, items);
  }

  public int size(){
    return items.size();
  }

  public List<T> getItems() {
    // items is already unmodifiable, so this wraps it again.
    return Collections.unmodifiableList(items);
  }

  public SelectionState getState() {
    return state;
  }

  public boolean isActive(){
    return SelectionState.ACTIVE == state;
  }

  public boolean isEmpty(){
    return items.size() == 0;
  }

  public boolean hasMultiple(){
    // True only for two or more items.
    return items.size() > 1;
  }

  private Selection(SelectionState state,List<T> items){
    this.state = state;
    // Copying means later changes to the caller's list do not show up in this selection.
    this.items = Collections.unmodifiableList(new ArrayList<>(items));
  }
}
