package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Holds an included toolbar and a ListView that uses the platform list ID.
 */
public final class ListSectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ToolbarBinding toolbar;

  public final ListView list;

  private ListSectionBinding(LinearLayout rootView, ToolbarBinding toolbar, ListView list) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.list = list;
  }

  public static ListSectionBinding bind(View view) {
    int id = ResourceIds.listToolbar;
    View toolbarView = ViewBindings.findChildViewById(view, id);
    if(toolbarView != null) {
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
      // The list is looked up by android.R.id.list directly, without going through id first.
      ListView list = (ListView)ViewBindings.findChildViewById(view, android.R.id.list);
      if(list != null) {
        return new ListSectionBinding(((LinearLayout)view), toolbar, list);
      }
      // id is set only on this failure path, so the error message names the list and not the
      // toolbar.
      id = android.R.id.list;
    }
    // Reached when the toolbar is missing (id is the toolbar) or the list is missing (id was just
    // set to the list).
    throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it.
   */
  public static ListSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.listSection, parent, false);
    if(attachToParent) {
      parent.addView(view);
    }
    return ListSectionBinding.bind(view);
  }

  @Override  // androidx.viewbinding.ViewBinding
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
