/*
 * Binds a LinearLayout screen made of an included toolbar section and a RecyclerView. bind finds
 * the toolbar container and wraps it with ToolbarBinding.bind, then finds the list by item_list; a
 * missing id is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding headerSection;

  /**
   * Filled from the view found under item_list; the constructor stores its itemList argument here.
   */
  @NonNull
  public final RecyclerView lowBatteryDevicesRecycler;

  private RecyclerBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding headerSection,
      @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.lowBatteryDevicesRecycler = itemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below can name the missing view.
    int id;
    missingId: {
      id = ResourceIds.header_toolbar;
      View headerSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The toolbar's nested binding is built before the list lookup, so ToolbarBinding.bind runs
      // even when item_list turns out to be missing.
      ToolbarBinding headerSection1 = ToolbarBinding.bind(headerSection);

      id = ResourceIds.item_list;
      RecyclerView itemList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      return new RecyclerBinding((LinearLayout) rootView, headerSection1, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
