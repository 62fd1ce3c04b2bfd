package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * A screen with an included toolbar above one text view, under a LinearLayout root.
 */
public final class LinearSectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ToolbarBinding toolbar;

  public final TextView sectionText;

  private LinearSectionBinding(LinearLayout rootView, ToolbarBinding toolbar, TextView sectionText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.sectionText = sectionText;
  }

  public static LinearSectionBinding bind(View view) {
    int id = ResourceIds.toolbar;
    View toolbarView = ViewBindings.findChildViewById(view, id);
    if(toolbarView != null) {
      // The included toolbar is bound by its own binding, which can throw before sectionText is
      // checked.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
      id = ResourceIds.sectionText;
      TextView sectionText = (TextView)ViewBindings.findChildViewById(view, id);
      if(sectionText != null) {
        return new LinearSectionBinding(((LinearLayout)view), toolbar, sectionText);
      }
    }
    throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
  }

  /**
   * The view is added to parent only after inflating with attach false, so a null parent with
   * attachToParent true throws at addView.
   */
  public static LinearSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.linearSection, parent, false);
    if(attachToParent) {
      parent.addView(view);
    }
    // bind runs after the view is attached, so a missing child throws with the view already in
    // parent.
    return LinearSectionBinding.bind(view);
  }

  @Override  // androidx.viewbinding.ViewBinding
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
