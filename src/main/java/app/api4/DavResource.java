/*
 * Abstract base for the resource types, holding an id, title, subtitle and enabled flag that
 * subclasses fill through the package-private constructor. ResourceBuilder keeps those four values
 * in package-visible fields, so subclass builders in this package can pass them on in build.
 */
package app.api4;

public abstract class DavResource {

  private final String id;
  private final String title;
  private final String subtitle;
  private final boolean enabled;

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getId() {
    return id;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Sets every field to null or false; the subclasses' no-argument constructors rely on it.
   */
  DavResource() {
    id = null;
    title = null;
    subtitle = null;
    enabled = false;
  }

  DavResource(String id, String title, String subtitle, boolean enabled) {
    this.id = id;
    this.title = title;
    this.subtitle = subtitle;
    this.enabled = enabled;
  }

  /**
   * The setters return ResourceBuilder rather than the subclass builder, so a subclass setter
   * chained after one of them needs a cast.
   */
  public abstract static class ResourceBuilder {
    String id, title, subtitle;
    boolean enabled;

    public ResourceBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public ResourceBuilder setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }


    public ResourceBuilder setSubtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }


    public ResourceBuilder setId(String id) {
      this.id = id;
      return this;
    }

    public abstract DavResource build();
  }

}
