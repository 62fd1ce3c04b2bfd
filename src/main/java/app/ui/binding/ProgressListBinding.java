package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a list layout made of a title, a progress bar, an empty text and a RecyclerView under a
 * LinearLayout root.
 */
public final class ProgressListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView titleView;

  public final ProgressBar progressBar;

  public final LinearLayout contentLayout;

  public final TextView emptyText;

  public final RecyclerView recyclerView;

  private ProgressListBinding(LinearLayout rootView, TextView titleView,
      ProgressBar progressBar, LinearLayout contentLayout,
      TextView emptyText, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProgressListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that bind gets the layout's own root rather
    // than the parent. The root is then added by hand if requested.
    View root = inflater.inflate(LayoutIds.progressList, parent, false);
    // When attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view is required. The first missing ID is the one reported, and a root that is not a
   * LinearLayout causes a ClassCastException.
   */
  public static ProgressListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.listTitle;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.listProgress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.listContent;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.listEmptyText;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIds.listRecycler;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ProgressListBinding((LinearLayout) rootView, titleView, progressBar, contentLayout,
          emptyText, recyclerView);
    }
    // id still holds the ID of the failed lookup because every break follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
