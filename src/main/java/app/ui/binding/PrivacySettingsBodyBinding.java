/*
 * Binds the privacy body by finding its button and three setting views below a LinearLayout root,
 * in a fixed order. The first absent view stops the search and is named in the thrown exception,
 * so a built binding holds all four.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.wizard.dataPrivacy.PrivacySettingView;

/**
 * Body of the in-app data privacy screen: the privacy switches and the button below them.
 */
public final class PrivacySettingsBodyBinding implements ViewBinding {
    /**
     * Typed as LinearLayout so that getRoot can return that type; bind casts the given view to it.
     */
    private final LinearLayout rootView;

    public final Button button;

    public final PrivacySettingView firstSetting;

    public final PrivacySettingView secondSetting;

    public final PrivacySettingView fourthSetting;

    private PrivacySettingsBodyBinding(LinearLayout rootView, Button button,
            PrivacySettingView firstSetting, PrivacySettingView secondSetting,
            PrivacySettingView fourthSetting) {
        this.rootView = rootView;
        this.button = button;
        this.firstSetting = firstSetting;
        this.secondSetting = secondSetting;
        this.fourthSetting = fourthSetting;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PrivacySettingsBodyBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block with id naming the view that was not found.
        missingId: {
            id = ResourceIds.privacyBodyButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = ResourceIds.firstSetting;
            // findChildViewById is generic, so the assignment fixes the expected type. A view with
            // this id but of another class fails the cast instead of returning null.
            PrivacySettingView firstSetting = ViewBindings.findChildViewById(rootView, id);
            if (firstSetting == null) {
                break missingId;
            }
            id = ResourceIds.secondSetting;
            PrivacySettingView secondSetting = ViewBindings.findChildViewById(rootView, id);
            if (secondSetting == null) {
                break missingId;
            }
            id = ResourceIds.fourthSetting;
            PrivacySettingView fourthSetting = ViewBindings.findChildViewById(rootView, id);
            if (fourthSetting == null) {
                break missingId;
            }
            // Reached only when all four views were found; the root cast assumes the layout's top
            // view is a LinearLayout.
            return new PrivacySettingsBodyBinding((LinearLayout) rootView, button, firstSetting,
                    secondSetting, fourthSetting);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
