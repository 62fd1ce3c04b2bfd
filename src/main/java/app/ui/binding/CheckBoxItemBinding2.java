/*
 * Base data binding for a row with a check box, two text lines, a divider and their layout, plus a
 * ProfileViewModel slot that a concrete subclass sets. Both inflate overloads load
 * R.layout.row_heating_profile through ViewDataBinding.inflateInternal. The three-argument
 * overload fills in DataBindingUtil's default component before delegating.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.heating.profile.ProfileViewModel;

public abstract class CheckBoxItemBinding2 extends androidx.databinding.ViewDataBinding {

  // variables
  protected ProfileViewModel viewModel;

  // views
  public final ConstraintLayout layout;
  public final AppCompatCheckBox checkBox;
  public final TextView titleText;
  public final TextView subtitleText;
  public final View divider;

  protected CheckBoxItemBinding2(
      Object bindingComponent,
      View root,
      int localFieldCount,
      ConstraintLayout layout,
      AppCompatCheckBox checkBox,
      TextView titleText,
      TextView subtitleText,
          View divider) {
    super(bindingComponent, root, localFieldCount);

    this.layout = layout;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @NonNull
  public static CheckBoxItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckBoxItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CheckBoxItemBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.row_heating_profile, root, attachToRoot, bindingComponent);
  }

  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);
}
