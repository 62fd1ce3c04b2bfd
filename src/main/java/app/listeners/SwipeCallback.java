/*
 * Handles swipe gestures on RecyclerView rows. It reports each swipe to a SwipeListener with the
 * row's adapter position. During drawing and clearing, it moves only the child view found under
 * ResourceIds.Eo, not the whole row. Drag directions and swipe directions come from the caller
 * through the constructor.
 */
package app.listeners;

import app.resources.ResourceIds;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The drag and swipe direction flags given to the constructor decide which gestures
 * ItemTouchHelper allows at all.
 */
public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

  private final SwipeListener listener;

  public interface SwipeListener {
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
  }

  public SwipeCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
    super(dragDirs, swipeDirs);
    this.listener = listener;
  }

  @Override
  public boolean isLongPressDragEnabled() {
    return false;
  }

  /**
   * Reports every move as accepted without reordering any data; the adapter is not told about the
   * move here.
   */
  @Override
  public boolean onMove(
      @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView.ViewHolder viewHolder,
      @NonNull RecyclerView.ViewHolder viewHolder1) {
    return true;
  }

  /**
   * Passes the binding adapter position to the listener; RecyclerView gives NO_POSITION (-1) for
   * that when the holder is no longer bound, so listeners should check for it.
   */
  @Override
  public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    listener.onItemSwiped(viewHolder, direction, viewHolder.getBindingAdapterPosition());
  }

  @Override
  public int convertToAbsoluteDirection(int flags, int layoutDirection) {
    return super.convertToAbsoluteDirection(flags, layoutDirection);
  }

  /**
   * Hands the offsets dX and dY to the default UI util for the ResourceIds.Eo child only, so only
   * that child follows the finger.
   */
  @Override
  public void onChildDraw(
      @NonNull Canvas c,
      @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView.ViewHolder viewHolder,
      float dX,
      float dY,
      int actionState,
      boolean isCurrentlyActive) {
    View foregroundView = viewHolder.itemView.findViewById(ResourceIds.Eo);
    ItemTouchHelper.Callback.getDefaultUIUtil()
        .onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
  }

  @Override
  public void onChildDrawOver(
      @NonNull Canvas c,
      @NonNull RecyclerView recyclerView,
      @Nullable RecyclerView.ViewHolder viewHolder,
      float dX,
      float dY,
      int actionState,
      boolean isCurrentlyActive) {
    View foregroundView = viewHolder.itemView.findViewById(ResourceIds.Eo);
    ItemTouchHelper.Callback.getDefaultUIUtil()
        .onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
  }

  /**
   * A null holder means the selection ended, so nothing is done; on selection the whole item view,
   * not the ResourceIds.Eo child, is passed to onSelected.
   */
  @Override
  public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
    if (viewHolder != null) {
      View foregroundView = viewHolder.itemView;
      ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(foregroundView);
    }
  }

  /**
   * Resets the translation of the same child that onChildDraw moved, so a recycled row does not
   * keep a stale offset.
   */
  @Override
  public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
    View foregroundView = viewHolder.itemView.findViewById(ResourceIds.Eo);
    ItemTouchHelper.Callback.getDefaultUIUtil().clearView(foregroundView);
  }
}
