/*
 * Binds a header: a ConstraintLayout with a required title text, subtitle text and line view, plus
 * two optional views. bind requires the three children in that order and throws naming the first
 * one absent. The constructor then looks up the close button and title on its own, so those two
 * may be null while the three required fields never are.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.uikit.customfontviews.CustomFontTextView;
import androidx.viewbinding.ViewBindings;

public final class DetailHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CustomFontTextView titleText;

  public final ConstraintLayout headerLayout;

  public final AppCompatTextView subtitleText;

  public final View lineView;

  // Held only by some screens' headers; null where the layout lacks them.
  public final View closeButton;

  public final TextView title;

  private DetailHeaderBinding(ConstraintLayout rootView, CustomFontTextView titleText, ConstraintLayout headerLayout, AppCompatTextView subtitleText, View lineView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.subtitleText = subtitleText;
    this.lineView = lineView;
    // Unlike the required views, a miss here yields null rather than an exception, so callers must
    // check both fields before use.
    this.closeButton = rootView.findViewById(ResourceIds.closeButton);
    this.title = rootView.findViewById(ResourceIds.title);
  }

  public static DetailHeaderBinding bind(View view) {
    int id = ResourceIds.headerTitleText;
    CustomFontTextView titleText = (CustomFontTextView)ViewBindings.findChildViewById(view, id);
    if(titleText != null) {
      // headerLayout is the root itself, cast only after the title is found. It is passed twice,
      // so getRoot and headerLayout return one object.
      ConstraintLayout headerLayout = (ConstraintLayout)view;
      id = ResourceIds.headerSubtitleText;
      AppCompatTextView subtitleText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
      if(subtitleText != null) {
        id = ResourceIds.headerLineView;
        View lineView = ViewBindings.findChildViewById(view, id);
        if(lineView != null) {
          return new DetailHeaderBinding(headerLayout, titleText, headerLayout, subtitleText, lineView);
        }
      }
    }
    throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
  }

  @Override  // androidx.viewbinding.ViewBinding
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
