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
 * Data-binding base for the menu screen; every view field is final and assigned once in the
 * constructor.
 */
public abstract class MenuBindingBase extends ViewDataBinding {
    @NonNull
    public final CustomMenuItem centerButton;
    @NonNull
    public final CustomMenuItem directionButton;
    @NonNull
    public final CustomMenuItem environmentButton;
    @NonNull
    public final CustomMenuItem backButton;
    @NonNull
    public final CustomMenuItem thirdButton;
    @NonNull
    public final CustomMenuItem firstButton;
    @NonNull
    public final CustomMenuItem secondButton;
    @NonNull
    public final CustomMenuItem fourthButton;
    @NonNull
    public final CustomMenuItem fifthButton;
    @NonNull
    public final CustomMenuItem enableButton;
    @NonNull
    public final Button dataButton;
    @NonNull
    public final CustomMenuItem lightingButton;
    @NonNull
    public final LinearLayout menuItems;
    @NonNull
    public final CustomMenuItem sixthButton;
    @NonNull
    public final CustomMenuItem mapButton;
    @NonNull
    public final CustomMenuItem nestCrosshairButton;
    @NonNull
    public final CustomMenuItem selectButton;
    @NonNull
    public final CustomMenuItem setupButton;
    @NonNull
    public final Button networkButton;
    /**
     * root here is an included toolbar binding, not the layout root; getRoot still returns the
     * base class root.
     */
    @NonNull
    public final ToolbarBinding3 root;
    @NonNull
    public final Button settingsButton;
    /**
     * Named mPresenter but set through setViewModel and read by getViewModel.
     */
    @Bindable
    protected ThermalControlViewModel mPresenter;

    /**
     * The argument order must match the field list the subclass passes; two CustomMenuItem
     * arguments swapped would compile but bind the wrong views.
     */
    protected MenuBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        CustomMenuItem centerButton,
        CustomMenuItem directionButton,
        CustomMenuItem environmentButton,
        CustomMenuItem backButton,
        CustomMenuItem thirdButton,
        CustomMenuItem firstButton,
        CustomMenuItem secondButton,
        CustomMenuItem fourthButton,
        CustomMenuItem fifthButton,
        CustomMenuItem enableButton,
        Button dataButton,
        CustomMenuItem lightingButton,
        LinearLayout menuItems,
        CustomMenuItem sixthButton,
        CustomMenuItem mapButton,
        CustomMenuItem nestCrosshairButton,
        CustomMenuItem selectButton,
        CustomMenuItem setupButton,
        Button networkButton,
        ToolbarBinding3 root,
        Button settingsButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerButton = centerButton;
        this.directionButton = directionButton;
        this.environmentButton = environmentButton;
        this.backButton = backButton;
        this.thirdButton = thirdButton;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.enableButton = enableButton;
        this.dataButton = dataButton;
        this.lightingButton = lightingButton;
        this.menuItems = menuItems;
        this.sixthButton = sixthButton;
        this.mapButton = mapButton;
        this.nestCrosshairButton = nestCrosshairButton;
        this.selectButton = selectButton;
        this.setupButton = setupButton;
        this.networkButton = networkButton;
        this.root = root;
        this.settingsButton = settingsButton;
    }

    /**
     * Returns null until setViewModel has been called.
     */
    public ThermalControlViewModel getViewModel() {
        return mPresenter;
    }

    public abstract void setViewModel(ThermalControlViewModel mPresenter);
}
