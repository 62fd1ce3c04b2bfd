package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import app.resources.LayoutIds;
import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomFontTextView title;

  @NonNull
  public final CustomFontTextView subtitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView endIcon;

  private ProgressItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
                                @NonNull CustomFontTextView title, @NonNull CustomFontTextView subtitle,
                                @NonNull ProgressBar progressBar, @NonNull ImageView startIcon,
                                @NonNull ImageView endIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.progressBar = progressBar;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order and stop at the first missing view; id then names that view in
    // the exception.
    int id;
    missingId: {
      id = ResourceIds.progressItemIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.progressItemTitle;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.progressItemSubtitle;
      CustomFontTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.progressItemBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.progressItemStartIcon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = ResourceIds.progressItemEndIcon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      return new ProgressItemBinding((LinearLayout) rootView, icon, title, subtitle, progressBar,
          startIcon, endIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout params from a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the LinearLayout root that bind casts to.
    View root = inflater.inflate(LayoutIds.progressItem, parent, false);
    // Passing true with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
