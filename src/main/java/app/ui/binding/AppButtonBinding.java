/*
 * Binds a layout whose root view is itself an AppCompatButton. inflate builds the view and hands
 * it to bind, which casts the root and stores it twice, so getRoot() and button return the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class AppButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  @NonNull
  public final AppCompatButton button;

  private AppButtonBinding(@NonNull AppCompatButton rootView, @NonNull AppCompatButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static AppButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the button rather than the parent, while the
    // parent still supplies layout params; addView then attaches it only when asked.
    View root = inflater.inflate(LayoutIds.app_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatButton button = (AppCompatButton) rootView;

    return new AppButtonBinding((AppCompatButton) rootView, button);
  }
}
