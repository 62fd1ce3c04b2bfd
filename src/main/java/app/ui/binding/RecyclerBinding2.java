/*
 * Binds a LinearLayout containing a RecyclerView and an included header, either from an existing
 * view through bind or by inflating the layout through inflate. bind checks the recycler first,
 * then the header, and throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final HeaderBinding header;

  private RecyclerBinding2(@NonNull LinearLayout root, @NonNull RecyclerView recycler,
      @NonNull HeaderBinding header) {
    this.root = root;
    this.recycler = recycler;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = ResourceIds.recyclerHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is wrapped in its own HeaderBinding only after both lookups have
      // succeeded.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      return new RecyclerBinding2((LinearLayout) rootView, recycler, binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root instead of the parent,
    // which is what bind expects; the child is attached by hand afterwards.
    View root = inflater.inflate(LayoutIds.recycler_layout, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
