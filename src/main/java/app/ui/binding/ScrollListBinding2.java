/*
 * Holds typed references to a ScrollView root that contains two titled RecyclerViews. bind looks
 * up the first list, its title, the second list and its title in that order, and throws a
 * NullPointerException naming the first one absent. The root is cast to ScrollView, so any other
 * root type fails with ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

public final class ScrollListBinding2 implements ViewBinding {
  private final ScrollView rootView;

  public final RecyclerView firstList;

  public final TextView firstTitle;

  public final RecyclerView secondList;

  public final TextView secondTitle;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private ScrollListBinding2(ScrollView rootView, RecyclerView firstList,
      TextView firstTitle, RecyclerView secondList, TextView secondTitle) {
    this.rootView = rootView;
    this.firstList = firstList;
    this.firstTitle = firstTitle;
    this.secondList = secondList;
    this.secondTitle = secondTitle;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ScrollListBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.first_list;
      RecyclerView firstList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = ResourceIds.first_title;
      TextView firstTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = ResourceIds.second_list;
      RecyclerView secondList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = ResourceIds.second_title;
      TextView secondTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      return new ScrollListBinding2((ScrollView) rootView, firstList, firstTitle, secondList,
          secondTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
