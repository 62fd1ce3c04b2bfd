/*
 * Binds a layout whose root is itself a Toolbar and which contains one required title TextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

public final class ToolbarBinding2 implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  private ToolbarBinding2(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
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
  public static ToolbarBinding2 bind(@NonNull View rootView) {
    // The toolbar field is the root view, not a child, so the root must be a Toolbar or this cast
    // throws ClassCastException before the title is looked up.
    Toolbar toolbar = (Toolbar) rootView;

    int id = ResourceIds.toolbar_title_text;
    TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView goes in twice, as the private root and as toolbar, so both refer to one object.
    return new ToolbarBinding2((Toolbar) rootView, toolbar, titleText);
  }
}
