/*
 * Binds the scenes screen: an included header and progress panel, two empty-state views, a
 * ListView, a RecyclerView and a footer, all under a LinearLayout root. bind looks these up in a
 * fixed order, wraps the two includes in their own bindings, and throws naming the first view it
 * cannot find. inflate creates the layout and then calls bind. The toolbar field is not looked up
 * but taken from the header binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.view.emptydataset.ScenesNoDevicesView;
import de.meldalio.smarthomeb2c.commons.view.emptydataset.ScenesNotConfiguredView;
import androidx.viewbinding.ViewBindings;

public final class ScenesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final FrameProgressLayoutBinding progressLayout;

  @NonNull
  public final ScenesNotConfiguredView emptyView;

  @NonNull
  public final ListView sceneListView;

  @NonNull
  public final ScenesNoDevicesView loadingView;

  @NonNull
  public final RecyclerView sceneList;

  /**
   * The header's title bar, the toolbar that holds the scenes menu.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final View footer;

  /**
   * Parameter names differ from the fields. includedPanel becomes progressLayout,
   * notConfiguredView becomes emptyView and noDevicesView becomes loadingView. The ListView
   * sceneList becomes sceneListView, and the RecyclerView sceneRecycler becomes sceneList.
   */
  private ScenesLayoutBinding(@NonNull LinearLayout root, @NonNull HeaderBinding header,
      @NonNull FrameProgressLayoutBinding includedPanel,
      @NonNull ScenesNotConfiguredView notConfiguredView, @NonNull ListView sceneList,
      @NonNull ScenesNoDevicesView noDevicesView, @NonNull RecyclerView sceneRecycler,
      @NonNull View footer) {
    this.root = root;
    this.header = header;
    this.progressLayout = includedPanel;
    this.emptyView = notConfiguredView;
    this.sceneListView = sceneList;
    this.loadingView = noDevicesView;
    this.sceneList = sceneRecycler;
    // Shares the header binding's titleBar object rather than finding the toolbar again.
    this.toolbarLayout = header.titleBar;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScenesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The header and the progress panel are checked by nesting rather than by break. If either is
    // missing, control falls out of the block with id still set to that view's id.
    missingId: {
      id = ResourceIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header != null) {
        HeaderBinding binding_header = HeaderBinding.bind(header);
        id = ResourceIds.includedPanel;
        View includedPanel = ViewBindings.findChildViewById(rootView, id);
        if (includedPanel != null) {
          // The panel is bound as soon as it is found, before the remaining views are checked.
          FrameProgressLayoutBinding binding_includedPanel = FrameProgressLayoutBinding.bind(includedPanel);
          id = ResourceIds.scenesNotConfigured;
          ScenesNotConfiguredView notConfiguredView = (ScenesNotConfiguredView) ViewBindings.findChildViewById(rootView, id);
          if (notConfiguredView == null) {
            break missingId;
          }

          id = ResourceIds.sceneList;
          ListView sceneList = (ListView) ViewBindings.findChildViewById(rootView, id);
          if (sceneList == null) {
            break missingId;
          }

          id = ResourceIds.scenesNoDevices;
          ScenesNoDevicesView noDevicesView = (ScenesNoDevicesView) ViewBindings.findChildViewById(rootView, id);
          if (noDevicesView == null) {
            break missingId;
          }

          id = ResourceIds.sceneRecycler;
          RecyclerView sceneRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
          if (sceneRecycler == null) {
            break missingId;
          }

          id = ResourceIds.footer;
          View footer = ViewBindings.findChildViewById(rootView, id);
          if (footer == null) {
            break missingId;
          }

          return new ScenesLayoutBinding((LinearLayout) rootView, binding_header,
              binding_includedPanel, notConfiguredView, sceneList, noDevicesView, sceneRecycler,
              footer);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScenesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's root; the view is added to parent by
    // hand when attachToParent is true.
    View root = inflater.inflate(LayoutIds.scenes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
