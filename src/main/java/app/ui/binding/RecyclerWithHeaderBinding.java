package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerWithHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ToolbarBinding header;

  private RecyclerWithHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull ToolbarBinding header) {
    this.rootView = rootView;
    this.list = list;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerWithHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      // The header is an included layout found under the toolbar ID and wrapped in its own
      // binding; a missing inner view throws from ToolbarBinding.bind, not from here.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      return new RecyclerWithHeaderBinding((LinearLayout) rootView, list, binding_header);
    }
    // Only the list and the header's root can reach this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
