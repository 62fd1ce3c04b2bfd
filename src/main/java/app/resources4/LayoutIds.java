/*
 * Holds one layout resource id as a public static, non-final int.
 */
package app.resources4;

public final class LayoutIds {
    public static int layoutId = 2131558444;
}
