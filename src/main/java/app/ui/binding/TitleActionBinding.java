package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import resources.ResourceIds;

import de.meldalio.uikit.customfontviews.CustomFontTextView;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for a title, a subtitle and an action button.
 */
public final class TitleActionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CustomFontTextView titleView;

  public final CustomFontTextView subtitleView;

  public final Button actionButton;

  private TitleActionBinding(ConstraintLayout rootView,
      CustomFontTextView titleView, CustomFontTextView subtitleView,
      Button actionButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionButton = actionButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TitleActionBinding inflate(LayoutInflater inflater) {
    // Inflates detached, without a parent.
    return inflate(inflater, null, false);
  }

  public static TitleActionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added manually afterwards. A null parent with
    // attachToParent true throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.titleAction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required child is checked in order; the first missing one ends the lookup.
   */
  public static TitleActionBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.actionTitle;
      CustomFontTextView titleView = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.actionSubtitle;
      CustomFontTextView subtitleView = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new TitleActionBinding((ConstraintLayout) rootView, titleView, subtitleView,
          actionButton);
    }
    // Turns the failing id into a resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
