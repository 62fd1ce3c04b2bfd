/*
 * Binds a LinearLayout holding thirteen ListContainer views, container and container1 to
 * container12, looking each up by its id and exposing it as a public field. bind is the way in: it
 * searches the views in a fixed order and throws on the first one it cannot find. A constructed
 * binding therefore has every field non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.view.ListContainer;
import androidx.viewbinding.ViewBindings;

public final class ListContainersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ListContainer container;

  @NonNull
  public final ListContainer container1;

  @NonNull
  public final ListContainer container2;

  @NonNull
  public final ListContainer container3;

  @NonNull
  public final ListContainer container4;

  @NonNull
  public final ListContainer container5;

  @NonNull
  public final ListContainer container6;

  @NonNull
  public final ListContainer container7;

  @NonNull
  public final ListContainer container8;

  @NonNull
  public final ListContainer container9;

  @NonNull
  public final ListContainer container10;

  @NonNull
  public final ListContainer container11;

  @NonNull
  public final ListContainer container12;

  /**
   * Parameters are stored in the fields of the same name, and their order matches the call in
   * bind.
   */
  private ListContainersBinding(@NonNull LinearLayout root, @NonNull ListContainer container,
      @NonNull ListContainer container1, @NonNull ListContainer container2,
      @NonNull ListContainer container3, @NonNull ListContainer container4,
      @NonNull ListContainer container5, @NonNull ListContainer container6,
      @NonNull ListContainer container7, @NonNull ListContainer container8,
      @NonNull ListContainer container9, @NonNull ListContainer container10,
      @NonNull ListContainer container11, @NonNull ListContainer container12) {
    this.root = root;
    this.container = container;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.container5 = container5;
    this.container6 = container6;
    this.container7 = container7;
    this.container8 = container8;
    this.container9 = container9;
    this.container10 = container10;
    this.container11 = container11;
    this.container12 = container12;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListContainersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in numeric order and each sets id first, so the break leaves id on the missing
    // view. For example, if container through container4 exist and container5 does not, the
    // message names container5 and container6 to container12 are never searched.
    missingId: {
      id = ResourceIds.container;
      // Each found view is cast to ListContainer. A view of another type under that id throws
      // ClassCastException rather than the missing-view exception.
      ListContainer container = (ListContainer) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.container1;
      ListContainer container1 = (ListContainer) ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = ResourceIds.container2;
      ListContainer container2 = (ListContainer) ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = ResourceIds.container3;
      ListContainer container3 = (ListContainer) ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = ResourceIds.container4;
      ListContainer container4 = (ListContainer) ViewBindings.findChildViewById(rootView, id);
      if (container4 == null) {
        break missingId;
      }

      id = ResourceIds.container5;
      ListContainer container5 = (ListContainer) ViewBindings.findChildViewById(rootView, id);
      if (container5 == null) {
        break missingId;
      }

      id = ResourceIds.container6;
      ListContainer container6 = (ListContainer) ViewBindings.findChildViewById(rootView, id);
      if (container6 == null) {
        break missingId;
      }

      id = ResourceIds.container7;
      ListContainer container7 = (ListContainer) ViewBindings.findChildViewById(rootView, id);
      if (container7 == null) {
        break missingId;
      }

      id = ResourceIds.container8;
      ListContainer container8 = (ListContainer) ViewBindings.findChildViewById(rootView, id);
      if (container8 == null) {
        break missingId;
      }

      id = ResourceIds.container9;
      ListContainer container9 = (ListContainer) ViewBindings.findChildViewById(rootView, id);
      if (container9 == null) {
        break missingId;
      }

      id = ResourceIds.container10;
      ListContainer container10 = (ListContainer) ViewBindings.findChildViewById(rootView, id);
      if (container10 == null) {
        break missingId;
      }

      id = ResourceIds.container11;
      ListContainer container11 = (ListContainer) ViewBindings.findChildViewById(rootView, id);
      if (container11 == null) {
        break missingId;
      }

      id = ResourceIds.container12;
      ListContainer container12 = (ListContainer) ViewBindings.findChildViewById(rootView, id);
      if (container12 == null) {
        break missingId;
      }

      // Reaching this line means all thirteen lookups succeeded; the root itself must also be a
      // LinearLayout.
      return new ListContainersBinding((LinearLayout) rootView, container, container1, container2,
          container3, container4, container5, container6, container7, container8, container9,
          container10, container11, container12);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing NullPointerException, never by returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
