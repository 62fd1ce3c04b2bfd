/*
 * Binds a LinearLayout section made of an included detail header and a RecyclerView. bind finds
 * the header as a plain view and wraps it with DetailHeaderBinding.bind. It then requires the
 * RecyclerView, throwing with the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerSectionBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final DetailHeaderBinding header;

  public final RecyclerView list;

  private RecyclerSectionBinding2(LinearLayout rootView, DetailHeaderBinding header, RecyclerView list) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
  }

  public static RecyclerSectionBinding2 bind(View view) {
    int id = ResourceIds.sectionHeader;
    View headerView = ViewBindings.findChildViewById(view, id);
    if(headerView != null) {
      // The header's own required views are checked here, before the RecyclerView is searched. So
      // a header missing its title text throws from DetailHeaderBinding.bind naming
      // headerTitleText, not from this method.
      DetailHeaderBinding header = DetailHeaderBinding.bind(headerView);
      id = ResourceIds.sectionRecyclerView;
      RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
      if(recyclerView != null) {
        return new RecyclerSectionBinding2(((LinearLayout)view), header, recyclerView);
      }
    }
    throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
  }

  @Override  // androidx.viewbinding.ViewBinding
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
