/*
 * Binds a RelativeLayout screen with four PrivacySettingView rows, an info text and an action
 * button, all required. bind searches them in an interleaved order (first setting, info text,
 * second setting, button, third setting, fourth setting). At the first miss it throws a
 * NullPointerException naming that view's resource. The resulting object holds only references: it
 * adds no listeners and keeps no state of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.wizard.dataPrivacy.PrivacySettingView;
import androidx.viewbinding.ViewBindings;

public final class PrivacySettingsBinding3 implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Field order mirrors the lookup order in bind, not the numbering of the settings.
   */
  public final PrivacySettingView firstPrivacySetting;

  public final TextView privacyInfoText;

  public final PrivacySettingView secondPrivacySetting;

  public final Button privacyActionButton;

  public final PrivacySettingView thirdPrivacySetting;

  public final PrivacySettingView fourthPrivacySetting;

  private PrivacySettingsBinding3(RelativeLayout rootView, PrivacySettingView firstPrivacySetting, TextView privacyInfoText, PrivacySettingView secondPrivacySetting, Button privacyActionButton, PrivacySettingView thirdPrivacySetting, PrivacySettingView fourthPrivacySetting) {
    this.rootView = rootView;
    this.firstPrivacySetting = firstPrivacySetting;
    this.privacyInfoText = privacyInfoText;
    this.secondPrivacySetting = secondPrivacySetting;
    this.privacyActionButton = privacyActionButton;
    this.thirdPrivacySetting = thirdPrivacySetting;
    this.fourthPrivacySetting = fourthPrivacySetting;
  }

  /**
   * The search order decides which id the message names when several views are absent. With both
   * the info text and the fourth setting missing, the exception names privacyInfoText, since the
   * nested checks stop there. Reordering the lookups changes which view is reported.
   */
  public static PrivacySettingsBinding3 bind(View view) {
    int id = ResourceIds.firstPrivacySetting;
    PrivacySettingView firstPrivacySetting = (PrivacySettingView)ViewBindings.findChildViewById(view, id);
    if(firstPrivacySetting != null) {
      id = ResourceIds.privacyInfoText;
      TextView privacyInfoText = (TextView)ViewBindings.findChildViewById(view, id);
      if(privacyInfoText != null) {
        id = ResourceIds.secondPrivacySetting;
        PrivacySettingView secondPrivacySetting = (PrivacySettingView)ViewBindings.findChildViewById(view, id);
        if(secondPrivacySetting != null) {
          id = ResourceIds.privacyActionButton;
          Button privacyActionButton = (Button)ViewBindings.findChildViewById(view, id);
          if(privacyActionButton != null) {
            id = ResourceIds.thirdPrivacySetting;
            PrivacySettingView thirdPrivacySetting = (PrivacySettingView)ViewBindings.findChildViewById(view, id);
            if(thirdPrivacySetting != null) {
              id = ResourceIds.fourthPrivacySetting;
              PrivacySettingView fourthPrivacySetting = (PrivacySettingView)ViewBindings.findChildViewById(view, id);
              if(fourthPrivacySetting != null) {
                // The root is cast to RelativeLayout only after all six children are found, so a
                // root of another type throws ClassCastException here instead of the missing-view
                // message.
                return new PrivacySettingsBinding3(((RelativeLayout)view), firstPrivacySetting, privacyInfoText, secondPrivacySetting, privacyActionButton, thirdPrivacySetting, fourthPrivacySetting);
              }
            }
          }
        }
      }
    }
    throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
  }

  @Override  // androidx.viewbinding.ViewBinding
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
