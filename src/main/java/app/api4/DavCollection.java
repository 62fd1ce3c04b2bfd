/*
 * Resource node that holds a list of child resources on top of DavResource's id, title, subtitle
 * and enabled flag. CollectionBuilder adds the item list to the base fields gathered by
 * DavResource.ResourceBuilder and passes all of them to the private constructor.
 */
package app.api4;

import java.util.List;

public final class DavCollection extends DavResource {


  private final List<DavResource> items;

  public List<DavResource> getItems() {
    return items;
  }

  /**
   * Leaves items null, and the base fields take the null and false values of DavResource's
   * no-argument constructor.
   */
  private DavCollection() {
    items = null;
  }

  private DavCollection(String id, String title, String subtitle, boolean enabled, List<DavResource> items) {
    super(id, title, subtitle, enabled);
    this.items = items;
  }

  public static class CollectionBuilder extends DavResource.ResourceBuilder {
    private List<DavResource> items;

    @Override
    public DavCollection build() {
      return new DavCollection(id, title, subtitle, enabled, items);
    }

    /**
     * The list is stored as passed, so a builder that never calls this builds a collection whose
     * items are null.
     */
    public CollectionBuilder setItems(List<DavResource> items) {
      this.items = items;
      return this;
    }

  }


}
