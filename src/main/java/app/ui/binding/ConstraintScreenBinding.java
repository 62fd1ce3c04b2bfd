/*
 * Wraps an already inflated screen whose root is a ConstraintLayout and gives typed, final access
 * to fourteen required child views. The only way to build it is the static bind method. bind looks
 * up each view by id in a fixed order and either returns a complete binding or throws, so no field
 * of a returned binding is null. The binding keeps no state beyond these references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.uikit.customfontviews.CustomFontTextView;
import androidx.viewbinding.ViewBindings;

public final class ConstraintScreenBinding implements ViewBinding {
  /**
   * The root given to bind, returned as the ViewBinding root.
   */
  private final ConstraintLayout rootView;

  public final CustomFontTextView titleText;

  public final CustomFontTextView subtitleText;

  public final FrameLayout leftContainer;

  public final FrameLayout rightContainer;

  public final CustomFontTextView labelText;

  public final CustomFontTextView valueText;

  public final RelativeLayout headerLayout;

  public final CustomFontTextView footerText;

  public final View divider;

  public final FrameLayout contentContainer;

  public final RelativeLayout footerLayout;

  public final View separatorView;

  public final View spacerView;

  public final View bottomView;

  /**
   * Private, so every instance comes from bind, which has already checked that each view exists.
   */
  private ConstraintScreenBinding(ConstraintLayout rootView,
      CustomFontTextView titleText, CustomFontTextView subtitleText,
      FrameLayout leftContainer, FrameLayout rightContainer,
      CustomFontTextView labelText, CustomFontTextView valueText,
      RelativeLayout headerLayout, CustomFontTextView footerText,
      View divider, FrameLayout contentContainer,
      RelativeLayout footerLayout, View separatorView, View spacerView,
      View bottomView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.labelText = labelText;
    this.valueText = valueText;
    this.headerLayout = headerLayout;
    this.footerText = footerText;
    this.divider = divider;
    this.contentContainer = contentContainer;
    this.footerLayout = footerLayout;
    this.separatorView = separatorView;
    this.spacerView = spacerView;
    this.bottomView = bottomView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView is this layout's root and is a ConstraintLayout. Otherwise the cast in
   * the return throws ClassCastException after all lookups succeed.
   */
  public static ConstraintScreenBinding bind(View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Any break leaves this labelled block and falls through to the error path below. Only a run
    // in which every view is found reaches the return.
    missingId: {
      id = ResourceIds.screenTitle;
      // Each lookup is by id within rootView. The cast assumes the view with that id is a
      // CustomFontTextView; any other type throws ClassCastException rather than the missing-view
      // error.
      CustomFontTextView titleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.screenSubtitle;
      CustomFontTextView subtitleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.screenLeftContainer;
      FrameLayout leftContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = ResourceIds.screenRightContainer;
      FrameLayout rightContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = ResourceIds.screenLabel;
      CustomFontTextView labelText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.screenValue;
      CustomFontTextView valueText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.screenHeader;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.screenFooterText;
      CustomFontTextView footerText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.screenDivider;
      // Plain View fields need no cast, so any view type with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.screenContent;
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ResourceIds.screenFooter;
      RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.screenSeparator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = ResourceIds.screenSpacer;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = ResourceIds.screenBottom;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      return new ConstraintScreenBinding((ConstraintLayout) rootView, titleText, subtitleText,
          leftContainer, rightContainer, labelText, valueText, headerLayout, footerText, divider,
          contentContainer, footerLayout, separatorView, spacerView, bottomView);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
