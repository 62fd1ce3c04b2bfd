package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binding whose root is itself the toolbar, so toolbar and root hold the same instance.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The cast fails with ClassCastException if the root is not a Toolbar.
    Toolbar toolbar = (Toolbar) rootView;

    int id = ResourceIds.toolbarTitle;
    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      // The title is the only required child, so a missing title fails straight away with its
      // resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ToolbarBinding(toolbar, toolbar, titleText);
  }
}
