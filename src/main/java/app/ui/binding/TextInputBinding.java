/*
 * Binds a LinearLayout-rooted text input layout that exposes its TextInputEditText; both inflate
 * overloads end in bind, which requires the child with id editText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class TextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  private TextInputBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.text_input, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    int id;
    // A missing editText breaks to the error path, which throws a NullPointerException naming the
    // id; a root that isn't a LinearLayout fails at the cast.
    missingId: {
      id = ResourceIds.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      return new TextInputBinding((LinearLayout) rootView, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
