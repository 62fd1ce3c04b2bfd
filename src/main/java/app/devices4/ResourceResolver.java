/*
 * Looks up string and drawable resources by name at runtime and serves as the Translator. Lookups
 * use the application's package name rather than the package of the given context. translate()
 * falls back to the id itself when lookup or formatting fails, and the drawable lookups return -1
 * when an exception occurs.
 */
package app.devices4;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;

import app.automation10.Translator;

import app.devices.items.Icon;

public class ResourceResolver implements Translator {
  private final Context context;
  /**
   * Read from the application singleton when the object is built, so the application instance must
   * exist before construction.
   */
  private final String packageName= BraderoApplication.getInstance().getPackageName();

  public ResourceResolver(Context context) {

    this.context = context;
  }


  @Override
  public String translate(String id, String... params) {
    try {
      // getIdentifier yields 0 for an unknown name, and getString(0, ...) then throws, so
      // translate("missing_key") returns "missing_key" unchanged. The params fill format
      // placeholders, for example "%1$s" with "x".
      int resourceId = context.getResources().getIdentifier(id, "string", packageName);
      id = context.getString(resourceId, params);
    } catch (Exception e) {
      //do nothing but return id
    }
    return id;
  }


  public int getDrawableId(Icon icon) {
    try {
      // An unknown name gives 0, not -1, so callers should treat both 0 and -1 as no drawable. A
      // -1 comes from an exception, such as a null icon.
      return context.getResources().getIdentifier(icon.getResource(), "drawable", packageName);
    } catch (Exception e) {
      //do nothing
    }
    return -1;
  }


  public int getDrawableIdByName(String icon) {
    try {
      // Same rule as getDrawableId: 0 for an unknown name, -1 only when the lookup throws.
      return context.getResources().getIdentifier(icon, "drawable", packageName);
    } catch (Exception e) {
      //do nothing
    }
    return -1;
  }

}
