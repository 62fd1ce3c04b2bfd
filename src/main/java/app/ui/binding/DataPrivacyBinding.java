/*
 * Binds a LinearLayout screen made of a toolbar section, a progress-framed section, a scroll area,
 * two texts, an icon, a save button and a PrivacySettingView. bind checks each id in turn. Two of
 * the ids name container views that are passed to ToolbarBinding.bind and
 * FrameProgressLayoutBinding.bind, and the results are kept as nested bindings. Any absent id
 * stops the walk and is reported by name through a NullPointerException, and the root must be a
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.wizard.dataPrivacy.PrivacySettingView;

public final class DataPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding, not a plain view: it wraps the view found under header_toolbar.
   */
  @NonNull
  public final ToolbarBinding headerSection;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final FrameProgressLayoutBinding settingsSection;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final PrivacySettingView privacySetting;

  @NonNull
  public final ImageView iconImage;

  private DataPrivacyBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding headerSection,
      @NonNull Button saveButton, @NonNull FrameProgressLayoutBinding settingsSection,
      @NonNull ScrollView scrollContainer, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull PrivacySettingView privacySetting,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.saveButton = saveButton;
    this.settingsSection = settingsSection;
    this.scrollContainer = scrollContainer;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.privacySetting = privacySetting;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below can name the missing view.
    int id;
    missingId: {
      id = ResourceIds.header_toolbar;
      View headerSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // Only the container's presence is checked here; its contents are left to
      // ToolbarBinding.bind, which runs before any later id is looked up.
      ToolbarBinding headerSection1 = ToolbarBinding.bind(headerSection);

      id = ResourceIds.privacy_save_button;
      Button saveButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ResourceIds.privacy_settings_section;
      View settingsSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsSection == null) {
        break missingId;
      }
      // Same pattern as the header: the found view becomes the root handed to
      // FrameProgressLayoutBinding.bind.
      FrameProgressLayoutBinding settingsSection1 = FrameProgressLayoutBinding.bind(settingsSection);

      id = ResourceIds.privacy_scroll_container;
      ScrollView scrollContainer = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = ResourceIds.privacy_title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.privacy_description_text;
      TextView descriptionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ResourceIds.privacy_setting_view;
      // The cast requires the view under this id to be a PrivacySettingView; a view of any other
      // type fails with ClassCastException rather than the missing-view error.
      PrivacySettingView privacySetting = (PrivacySettingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (privacySetting == null) {
        break missingId;
      }

      id = ResourceIds.privacy_icon_image;
      ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The nested bindings headerSection1 and settingsSection1 are stored, not the raw views
      // found for them.
      return new DataPrivacyBinding((LinearLayout) rootView, headerSection1, saveButton,
          settingsSection1, scrollContainer, titleText, descriptionText, privacySetting, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
