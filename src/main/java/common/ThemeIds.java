/*
 * Holds the dialog theme's resource id as a mutable static int.
 */
package common;

public final class ThemeIds {
  public static int DIALOG_THEME = 2131952762;
}
