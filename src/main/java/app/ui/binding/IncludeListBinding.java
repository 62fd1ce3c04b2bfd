/*
 * Looks up the header include and the recycler of a list layout by id and exposes them, together
 * with the LinearLayout root, as a view binding. A missing view makes bind throw.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class IncludeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final HeaderBinding2 header;

  @NonNull
  public final RecyclerView recycler;

  private IncludeListBinding(@NonNull LinearLayout root, @NonNull HeaderBinding2 header,
      @NonNull RecyclerView recycler) {
    this.root = root;
    this.header = header;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeListBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so on any exit from this block the exception names the view
    // that was not found. For example, a missing recycler reports includeListRecycler.
    missingId: {
      id = ResourceIds.includeListHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header != null) {
        HeaderBinding2 binding_header = HeaderBinding2.bind(header);
        id = ResourceIds.includeListRecycler;
        RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
          break missingId;
        }

        // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
        return new IncludeListBinding((LinearLayout) rootView, binding_header, recycler);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
