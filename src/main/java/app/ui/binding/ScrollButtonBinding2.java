package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.meldalio.uikit.button.BraderoButton;
import app.resources.LayoutIds;
import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ScrollButtonBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BraderoButton button;

  private ScrollButtonBinding2(@NonNull ScrollView rootView, @NonNull BraderoButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollButtonBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named button while its resource ID is actionButton; the exception reports the
      // resource name.
      id = ResourceIds.actionButton;
      BraderoButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ScrollButtonBinding2((ScrollView) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScrollButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the ScrollView itself; attaching then happens explicitly via
    // addView.
    View root = inflater.inflate(LayoutIds.scrollButton, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
