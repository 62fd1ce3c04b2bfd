/*
 * Creates or binds a form screen whose root is a ScrollView containing input fields, a dropdown,
 * buttons, a progress bar and message texts. Both inflate methods inflate the form layout and then
 * delegate to bind. bind resolves fourteen child ids in a fixed order and fails on the first one
 * that is absent, naming it in a NullPointerException. bind can also be called directly on a view
 * tree inflated elsewhere, as long as its root is a ScrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class FormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout fieldLayout;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Holds the root itself rather than a child: bind casts rootView into this field, so scrollView
   * and getRoot() return the same ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final AutoCompleteTextView dropdownText;

  @NonNull
  public final TextInputLayout dropdownLayout;

  private FormBinding(@NonNull ScrollView rootView, @NonNull TextView titleText,
      @NonNull LinearLayout contentLayout, @NonNull TextView labelText,
      @NonNull Button submitButton, @NonNull ProgressBar progressBar,
      @NonNull TextView errorText, @NonNull LinearLayout fieldLayout,
      @NonNull TextInputEditText inputText, @NonNull TextInputLayout inputLayout,
      @NonNull ScrollView scrollView, @NonNull ImageView iconImage,
      @NonNull Button secondaryButton, @NonNull TextView helperText,
      @NonNull AutoCompleteTextView dropdownText, @NonNull TextInputLayout dropdownLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
    this.submitButton = submitButton;
    this.progressBar = progressBar;
    this.errorText = errorText;
    this.fieldLayout = fieldLayout;
    this.inputText = inputText;
    this.inputLayout = inputLayout;
    this.scrollView = scrollView;
    this.iconImage = iconImage;
    this.secondaryButton = secondaryButton;
    this.helperText = helperText;
    this.dropdownText = dropdownText;
    this.dropdownLayout = dropdownLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the layout is inflated without parent layout params and is
   * not attached anywhere.
   */
  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is used directly in addView.
   */
  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the parent supply the
    // root's layout params without attaching it. Attaching is done explicitly below, so inflate
    // always hands the layout's own root to bind.
    View root = inflater.inflate(LayoutIds.form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws when the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below can name the missing view.
    int id;
    // A null from any lookup breaks here to the throw, with id left at the lookup that failed. For
    // example, a layout lacking both the error text and the dropdown reports only the error text's
    // id, because that id is checked first.
    missingId: {
      id = ResourceIds.form_title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.form_content_layout;
      LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.form_label_text;
      TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.form_submit_button;
      Button submitButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.form_progress_bar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.form_error_text;
      TextView errorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ResourceIds.form_field_layout;
      LinearLayout fieldLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fieldLayout == null) {
        break missingId;
      }

      id = ResourceIds.form_input_text;
      TextInputEditText inputText = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = ResourceIds.form_input_layout;
      TextInputLayout inputLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the root is not a ScrollView. It happens
      // mid-sequence, so missing ids checked earlier are reported first.
      ScrollView scrollView = (ScrollView) rootView;

      id = ResourceIds.form_icon_image;
      ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.form_secondary_button;
      Button secondaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.form_helper_text;
      TextView helperText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = ResourceIds.form_dropdown_text;
      AutoCompleteTextView dropdownText = (AutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropdownText == null) {
        break missingId;
      }

      id = ResourceIds.form_dropdown_layout;
      TextInputLayout dropdownLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropdownLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as scrollView.
      return new FormBinding((ScrollView) rootView, titleText, contentLayout, labelText,
          submitButton, progressBar, errorText, fieldLayout, inputText, inputLayout, scrollView, iconImage,
          secondaryButton, helperText, dropdownText, dropdownLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
