/*
 * Gives typed access to the views of the day_of_week_vertical_picker_view layout, rooted in a
 * LinearLayout. The views are a RecyclerView of days, a select-all CheckBox and a FrameLayout
 * container. inflate creates the layout and passes it to bind. bind resolves the three ids in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package de.meldalio.smarthomeb2c.databinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DayOfWeekVerticalPickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dayList;

  @NonNull
  public final CheckBox selectAllBox;

  @NonNull
  public final FrameLayout container;

  private DayOfWeekVerticalPickerViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dayList, @NonNull CheckBox selectAllBox,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.dayList = dayList;
    this.selectAllBox = selectAllBox;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayOfWeekVerticalPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. If attachToParent is true, parent must not be null, because the root is
    // added to it by hand.
    View root = inflater.inflate(LayoutIds.day_of_week_vertical_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayOfWeekVerticalPickerViewBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips construction and leaves id on the view that failed.
    missingId: {
      id = ResourceIds.day_list;
      RecyclerView dayList = ViewBindings.findChildViewById(rootView, id);
      if (dayList == null) {
        break missingId;
      }

      id = ResourceIds.select_all_box;
      CheckBox selectAllBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBox == null) {
        break missingId;
      }

      // This field's id is day_picker_container, not a generic container id, so renaming the
      // layout id must change this line too.
      id = ResourceIds.day_picker_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all three children exist.
      return new DayOfWeekVerticalPickerViewBinding((LinearLayout) rootView, dayList, selectAllBox,
          container);
    }
    // Converts the failing int id into a readable resource name. For example, a missing
    // select_all_box is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
