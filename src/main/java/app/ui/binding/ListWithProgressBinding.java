/*
 * Binds a LinearLayout root that holds an included three-label header, a progress bar and a
 * RecyclerView. bind finds each child by id, wraps the header include in its own
 * ThreeLabelBinding, and throws, naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

public final class ListWithProgressBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ThreeLabelBinding header;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  private ListWithProgressBinding(LinearLayout rootView, ThreeLabelBinding header,
      ProgressBar progressBar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListWithProgressBinding bind(View rootView) {
    int id;
    missingId: {
      // The include is found by its include id, and ThreeLabelBinding.bind then resolves the
      // header's own children. Any exception that call throws propagates unchanged rather than
      // through this method's message.
      id = ResourceIds.include_header;
      View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ThreeLabelBinding threeLabelBinding = ThreeLabelBinding.bind(header);

      id = ResourceIds.progress_bar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.recycler_view;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ListWithProgressBinding((LinearLayout) rootView, threeLabelBinding, progressBar,
          recyclerView);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
