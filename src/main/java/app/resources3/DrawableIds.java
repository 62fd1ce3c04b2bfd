/*
 * Holds drawable resource IDs as static ints, each equal to the hex its name ends with, all
 * sharing the 0x7f08 upper half. None is final, so the values are read at run time and cannot be
 * used as switch case labels.
 */
package app.resources3;

public final class DrawableIds {
  public static int drawable_7f080202 = 0x7f080202;

  public static int drawable_7f080203 = 0x7f080203;

  public static int drawable_7f080204 = 0x7f080204;

  public static int drawable_7f080205 = 0x7f080205;

  public static int drawable_7f080206 = 0x7f080206;

  public static int drawable_7f080207 = 0x7f080207;

  public static int drawable_7f080208 = 0x7f080208;

  public static int drawable_7f080209 = 0x7f080209;

  public static int drawable_7f08020a = 0x7f08020a;

  public static int drawable_7f08020b = 0x7f08020b;

  /**
   * The sequence from 0x7f080202 to 0x7f080215 skips 0x7f08020c, so code must not compute a
   * drawable ID by adding an offset to another one here.
   */
  public static int drawable_7f08020d = 0x7f08020d;

  public static int drawable_7f08020e = 0x7f08020e;

  public static int drawable_7f08020f = 0x7f08020f;

  public static int drawable_7f080210 = 0x7f080210;

  public static int drawable_7f080211 = 0x7f080211;

  public static int drawable_7f080212 = 0x7f080212;

  public static int drawable_7f080213 = 0x7f080213;

  public static int drawable_7f080214 = 0x7f080214;

  public static int drawable_7f080215 = 0x7f080215;

  /**
   * Values fall back to 0x7f0801c8 after 0x7f080215 above. Fields are not sorted by value, so find
   * an ID by its name, never by its place in the list.
   */
  public static int drawable_7f0801c8 = 0x7f0801c8;

  public static int drawable_7f0801ca = 0x7f0801ca;

  public static int drawable_7f0801cb = 0x7f0801cb;

  public static int drawable_7f0801cc = 0x7f0801cc;

  public static int drawable_7f0801cf = 0x7f0801cf;

  public static int drawable_7f0801d0 = 0x7f0801d0;

  public static int drawable_7f0801d1 = 0x7f0801d1;

  public static int drawable_7f0801d2 = 0x7f0801d2;

  public static int drawable_7f0801d7 = 0x7f0801d7;

  public static int drawable_7f0801d8 = 0x7f0801d8;

  public static int drawable_7f0801d9 = 0x7f0801d9;

  public static int drawable_7f0801db = 0x7f0801db;

  public static int drawable_7f0801dc = 0x7f0801dc;

  public static int drawable_7f0801dd = 0x7f0801dd;

  public static int drawable_7f0801e0 = 0x7f0801e0;

  public static int drawable_7f0801e2 = 0x7f0801e2;

  public static int drawable_7f0801e3 = 0x7f0801e3;

  public static int drawable_7f0801e5 = 0x7f0801e5;

  public static int drawable_7f0801e6 = 0x7f0801e6;

  public static int drawable_7f0801e7 = 0x7f0801e7;

  public static int drawable_7f0801ed = 0x7f0801ed;

  public static int drawable_7f0801f8 = 0x7f0801f8;

  public static int drawable_7f0801f9 = 0x7f0801f9;

  public static int drawable_7f0801fa = 0x7f0801fa;

  public static int drawable_7f0801fb = 0x7f0801fb;

  public static int drawable_7f0801fc = 0x7f0801fc;
}
