/*
 * Keeps one layout resource id in a static field.
 */
package app.resources.ids;

public final class LayoutIds
{
   public static int idLayout = R.layout.arrow_fragment;
}
