package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the three required child views of the root; an instance exists only if bind found all of
 * them.
 */
public final class LottieButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final LottieAnimationView animationView;

  private LottieButtonsBinding(@NonNull View rootView, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view and the ones after it are never looked up.
    missingId: {
      id = ResourceIds.lottieButtonsPrimaryButton;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.lottieButtonsSecondaryButton;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.lottieButtonsAnimation;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      return new LottieButtonsBinding(rootView, primaryButton, secondaryButton,
          animationView);
    }
    // getResourceName turns the numeric id into its resource name so the exception says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
