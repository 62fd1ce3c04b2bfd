/*
 * Holds the views of a navigation menu layout for data binding, together with a bindable view
 * model. A subclass passes every view once through the protected constructor, and this class
 * stores them as public final fields. getViewModel reads the stored view model here. setViewModel
 * is abstract, so each subclass decides how a new view model is stored and how the views are
 * rebound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.thermal.ui.ThermalControlViewModel;
import de.meldalio.uikit.CustomMenuItem;

/**
 * Extends ViewDataBinding, so observation and rebinding come from the library's base class. This
 * class adds only fields and the view model accessors.
 */
public abstract class MenuBindingBase extends ViewDataBinding {
    @NonNull
    public final CustomMenuItem addDeviceMenuItem;
    @NonNull
    public final CustomMenuItem alarmSystemMenuItem;
    @NonNull
    public final CustomMenuItem scenesMenuItem;
    @NonNull
    public final CustomMenuItem automationsMenuItem;
    @NonNull
    public final CustomMenuItem camerasMenuItem;
    @NonNull
    public final CustomMenuItem settingsMenuItem;
    @NonNull
    public final CustomMenuItem heatingMenuItem;
    @NonNull
    public final CustomMenuItem devicesWebshopMenuItem;
    @NonNull
    public final CustomMenuItem houseSitterMenuItem;
    @NonNull
    public final CustomMenuItem helpMenuItem;
    @NonNull
    public final Button logoutButton;
    @NonNull
    public final CustomMenuItem imprintMenuItem;
    @NonNull
    public final LinearLayout menuItems;
    @NonNull
    public final CustomMenuItem plugwiseItem;
    @NonNull
    public final CustomMenuItem feedbackMenuItem;
    @NonNull
    public final CustomMenuItem privacyMenuItem;
    @NonNull
    public final CustomMenuItem newsMenuItem;
    @NonNull
    public final CustomMenuItem smappeeMenuItem;
    @NonNull
    public final Button toTelekomLoginButton;
    /**
     * The included connection indicator; getRoot still returns the layout root.
     */
    @NonNull
    public final ConnectionIndicatorBinding connectionIndicator;
    @NonNull
    public final Button upgradeFreemiumButton;
    @NonNull
    public final CustomMenuItem moEngageMenuItem;
    @Bindable
    protected ThermalControlViewModel mPresenter;

    /**
     * Views are stored exactly as passed, without null checks. _localFieldCount goes to
     * ViewDataBinding, which sizes its slots for observed fields from it.
     */
    protected MenuBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        CustomMenuItem addDeviceMenuItem,
        CustomMenuItem alarmSystemMenuItem,
        CustomMenuItem scenesMenuItem,
        CustomMenuItem automationsMenuItem,
        CustomMenuItem camerasMenuItem,
        CustomMenuItem settingsMenuItem,
        CustomMenuItem heatingMenuItem,
        CustomMenuItem devicesWebshopMenuItem,
        CustomMenuItem houseSitterMenuItem,
        CustomMenuItem helpMenuItem,
        Button logoutButton,
        CustomMenuItem imprintMenuItem,
        LinearLayout menuItems,
        CustomMenuItem plugwiseItem,
        CustomMenuItem feedbackMenuItem,
        CustomMenuItem privacyMenuItem,
        CustomMenuItem newsMenuItem,
        CustomMenuItem smappeeMenuItem,
        Button toTelekomLoginButton,
        ConnectionIndicatorBinding connectionIndicator,
        Button upgradeFreemiumButton,
        CustomMenuItem moEngageMenuItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addDeviceMenuItem = addDeviceMenuItem;
        this.alarmSystemMenuItem = alarmSystemMenuItem;
        this.scenesMenuItem = scenesMenuItem;
        this.automationsMenuItem = automationsMenuItem;
        this.camerasMenuItem = camerasMenuItem;
        this.settingsMenuItem = settingsMenuItem;
        this.heatingMenuItem = heatingMenuItem;
        this.devicesWebshopMenuItem = devicesWebshopMenuItem;
        this.houseSitterMenuItem = houseSitterMenuItem;
        this.helpMenuItem = helpMenuItem;
        this.logoutButton = logoutButton;
        this.imprintMenuItem = imprintMenuItem;
        this.menuItems = menuItems;
        this.plugwiseItem = plugwiseItem;
        this.feedbackMenuItem = feedbackMenuItem;
        this.privacyMenuItem = privacyMenuItem;
        this.newsMenuItem = newsMenuItem;
        this.smappeeMenuItem = smappeeMenuItem;
        this.toTelekomLoginButton = toTelekomLoginButton;
        this.connectionIndicator = connectionIndicator;
        this.upgradeFreemiumButton = upgradeFreemiumButton;
        this.moEngageMenuItem = moEngageMenuItem;
    }

    /**
     * Returns null unless a subclass has assigned mPresenter.
     */
    public ThermalControlViewModel getViewModel() {
        return mPresenter;
    }

    public abstract void setViewModel(ThermalControlViewModel mPresenter);
}
