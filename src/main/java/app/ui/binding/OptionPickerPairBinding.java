package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.meldalio.smarthomeb2c.commons.view.timePicker.OptionPicker;
import app.resources.LayoutIds;
import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class OptionPickerPairBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final OptionPicker firstPicker;

  @NonNull
  public final OptionPicker secondPicker;

  private OptionPickerPairBinding(@NonNull View root, @NonNull OptionPicker firstPicker,
                                    @NonNull OptionPicker secondPicker) {
    this.root = root;
    this.firstPicker = firstPicker;
    this.secondPicker = secondPicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static OptionPickerPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.firstPicker;
      OptionPicker firstPicker = ViewBindings.findChildViewById(rootView, id);
      if (firstPicker == null) {
        break missingId;
      }

      id = ResourceIds.secondPicker;
      OptionPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      return new OptionPickerPairBinding(rootView, firstPicker, secondPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OptionPickerPairBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so this check fails early with a clear
    // message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent, so parent becomes the root and bind searches
    // it for the pickers.
    inflater.inflate(LayoutIds.optionPickerPair, parent);
    return bind(parent);
  }
}
