/*
 * Abstract data-binding holder for a privacy settings layout. It keeps final references to ten
 * views, among them a toolbar, a PrivacySettingView, a RecyclerView and cancel and confirm
 * buttons, plus a protected PrivacySettingsViewModel slot. A subclass passes the views to the
 * constructor and implements setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import voice.settings.PrivacySettingsViewModel;
import de.meldalio.smarthomeb2c.wizard.dataPrivacy.PrivacySettingView;

public abstract class PrivacySettingsBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    public final TextView titleView;

    public final LinearLayout contentLayout;

    public final Button cancelButton;

    public final PrivacySettingView privacySettings;

    public final RecyclerView recyclerView;

    public final Button confirmButton;

    public final TextView headerText;

    public final TextView footerText;

    public final ImageView iconView;

    /**
     * Stays null until a subclass's setViewModel assigns it, because the constructor does not set
     * it.
     */
    protected PrivacySettingsViewModel viewModel;

    protected PrivacySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, TextView titleView, LinearLayout contentLayout, Button cancelButton,
            PrivacySettingView privacySettings, RecyclerView recyclerView, Button confirmButton,
            TextView headerText, TextView footerText, ImageView iconView) {
        // The local field count goes to the base class, which sizes its per-field listener slots
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.cancelButton = cancelButton;
        this.privacySettings = privacySettings;
        this.recyclerView = recyclerView;
        this.confirmButton = confirmButton;
        this.headerText = headerText;
        this.footerText = footerText;
        this.iconView = iconView;
    }

    public abstract void setViewModel(PrivacySettingsViewModel viewModel);




}
