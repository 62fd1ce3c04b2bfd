/*
 * Collects three string resource ids in static fields, and also extends a generated
 * string-resource class.
 */
package app.resources.ids;

public final class StringIds extends de.meldalio.smarthomeb2c.R.string
{
   public static int idFirstString = R.string.app_name;
   public static int idSecondString = R.string.cloud_app_identifier;
   public static int idThirdString = R.string.cloud_app_version;
}
