/*
 * Keeps three view resource ids in static fields.
 */
package app.resources.ids;

public final class ViewIds
{
   public static int idFirst = R.id.idFirst;
   public static int idSecond = R.id.idSecond;
   public static int idThird = R.id.idThird;
}
