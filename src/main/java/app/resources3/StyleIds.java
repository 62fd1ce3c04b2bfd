/*
 * Holds style resource IDs as static ints that repeat their names' hex and share the 0x7f14 upper
 * half.
 */
package app.resources3;

public final class StyleIds {
  public static int style_7f140009 = 0x7f140009;

  public static int style_7f1400e6 = 0x7f1400e6;

  public static int style_7f140253 = 0x7f140253;

  public static int style_7f1402b1 = 0x7f1402b1;

  public static int style_7f1402bd = 0x7f1402bd;

  public static int style_7f1402be = 0x7f1402be;
}
