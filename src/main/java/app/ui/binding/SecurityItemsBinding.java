package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.security.SecurityItem;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a header followed by two security items.
 */
public final class SecurityItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final SecurityItem firstItem;

  @NonNull
  public final SecurityItem secondItem;

  private SecurityItemsBinding(@NonNull LinearLayout root, @NonNull HeaderBinding header,
      @NonNull SecurityItem firstItem, @NonNull SecurityItem secondItem) {
    this.root = root;
    this.header = header;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SecurityItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing header leaves the block with id still set to the header id.
      id = ResourceIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header != null) {
        HeaderBinding binding_header = HeaderBinding.bind(header);
        id = ResourceIds.firstSecurityItem;
        // The cast assumes the view with this id is a SecurityItem. Any other type throws
        // ClassCastException.
        SecurityItem firstItem = (SecurityItem) ViewBindings.findChildViewById(rootView, id);
        if (firstItem == null) {
          break missingId;
        }

        id = ResourceIds.secondSecurityItem;
        SecurityItem secondItem = (SecurityItem) ViewBindings.findChildViewById(rootView, id);
        if (secondItem == null) {
          break missingId;
        }

        // The cast assumes the root of this layout is a LinearLayout.
        return new SecurityItemsBinding((LinearLayout) rootView, binding_header, firstItem, secondItem);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SecurityItemsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only when attachToParent is true, then bound.
    View root = inflater.inflate(LayoutIds.securityItemsLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
