package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import resources.ResourceIds;
import de.meldalio.uikit.button.CustomButton;
import de.meldalio.uikit.customfontviews.CustomFontTextView;
import androidx.viewbinding.ViewBindings;

/**
 * All four child views are required; bind returns an instance only when every one of them is
 * found.
 */
public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomFontTextView titleText;

  @NonNull
  public final CustomFontTextView subtitleText;

  private ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull CustomButton button,
      @NonNull RecyclerView recyclerView, @NonNull CustomFontTextView titleText,
      @NonNull CustomFontTextView subtitleText) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break reports the first missing view and later
    // ones are skipped.
    missingId: {
      id = ResourceIds.listScreenButton;
      CustomButton button = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.listScreenRecycler;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.listScreenTitle;
      CustomFontTextView titleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.listScreenSubtitle;
      CustomFontTextView subtitleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ListScreenBinding((ConstraintLayout) rootView, button, recyclerView, titleText,
          subtitleText);
    }
    // The exception message names the missing view's resource instead of its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
