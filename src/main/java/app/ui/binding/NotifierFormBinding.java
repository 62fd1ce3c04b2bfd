package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.meldalio.smarthomeb2c.commons.view.InputField3;
import de.meldalio.uikit.Notifier;
import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class NotifierFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Notifier notifier;

  @NonNull
  public final InputField3 inputField;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageView;

  private NotifierFormBinding(@NonNull RelativeLayout rootView, @NonNull Button submitButton,
                                @NonNull Notifier notifier, @NonNull InputField3 inputField,
                                @NonNull ProgressBar progressBar, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.notifier = notifier;
    this.inputField = inputField;
    this.progressBar = progressBar;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifierFormBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in this order and the first missing one ends the search; later views are
    // not checked.
    missingId: {
      id = ResourceIds.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.notifier;
      Notifier notifier = ViewBindings.findChildViewById(rootView, id);
      if (notifier == null) {
        break missingId;
      }

      id = ResourceIds.inputField;
      InputField3 inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.message;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException after
      // all lookups succeed.
      return new NotifierFormBinding((RelativeLayout) rootView, submitButton, notifier, inputField,
          progressBar, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
