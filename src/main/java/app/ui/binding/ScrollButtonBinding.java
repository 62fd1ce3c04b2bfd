/*
 * View binding for a ScrollView layout containing one button. inflate builds the layout and passes
 * it to bind. bind looks up the button by id and throws a NullPointerException with its resource
 * name if the button is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import de.meldalio.uikit.button.BraderoButton;

public final class ScrollButtonBinding implements ViewBinding {
  private final ScrollView rootView;

  public final BraderoButton button;

  private ScrollButtonBinding(ScrollView rootView, BraderoButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ScrollButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but with attach false gives the root the parent's layout params
    // without adding it. The root is added below only on request, and in that case parent must be
    // non-null.
    View root = inflater.inflate(LayoutIds.u2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.ok;
      BraderoButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ScrollButtonBinding((ScrollView) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
