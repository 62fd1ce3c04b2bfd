/*
 * View binding for a list screen. bind() looks up the header and the recycler view under a
 * LinearLayout root and throws a NullPointerException naming the missing view's resource when
 * either is absent. The header is bound in turn as a nested TitleStatusBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class FragmentListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TitleStatusBinding toolbar;

  public final RecyclerView recyclerView;

  private FragmentListBinding(LinearLayout rootView, TitleStatusBinding toolbar,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentListBinding bind(View rootView) {
    int id;
    // The labeled block lets each lookup break to one shared error path. At that point id holds
    // the id of whichever view was missing.
    missingId: {
      id = ResourceIds.listHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before the recycler lookup, so it can fail on its own views first.
      TitleStatusBinding binding_header = TitleStatusBinding.bind(header);

      id = ResourceIds.listRecycler;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentListBinding((LinearLayout) rootView, binding_header, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
