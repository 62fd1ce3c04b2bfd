/*
 * Holds one style resource id as a public static, non-final int.
 */
package app.resources4;

public final class StyleIds {
    public static int styleId = 2131689484;
}
