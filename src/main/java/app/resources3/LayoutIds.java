/*
 * Holds layout resource IDs as static ints, each equal to the hex in its name and all sharing the
 * 0x7f0d upper half. None is final, so they are read at run time.
 */
package app.resources3;

public final class LayoutIds {
  public static int layout_7f0d0000 = 0x7f0d0000;

  public static int layout_7f0d0002 = 0x7f0d0002;

  public static int layout_7f0d0003 = 0x7f0d0003;

  public static int layout_7f0d0005 = 0x7f0d0005;

  public static int layout_7f0d0006 = 0x7f0d0006;

  public static int layout_7f0d0007 = 0x7f0d0007;

  public static int layout_7f0d000b = 0x7f0d000b;

  public static int layout_7f0d000c = 0x7f0d000c;

  public static int layout_7f0d000d = 0x7f0d000d;

  public static int layout_7f0d000e = 0x7f0d000e;

  public static int layout_7f0d000f = 0x7f0d000f;

  public static int layout_7f0d0010 = 0x7f0d0010;

  public static int layout_7f0d0011 = 0x7f0d0011;

  public static int layout_7f0d0012 = 0x7f0d0012;

  public static int layout_7f0d0013 = 0x7f0d0013;

  public static int layout_7f0d0015 = 0x7f0d0015;

  public static int layout_7f0d0016 = 0x7f0d0016;

  public static int layout_7f0d0017 = 0x7f0d0017;

  public static int layout_7f0d0018 = 0x7f0d0018;

  public static int layout_7f0d0019 = 0x7f0d0019;

  public static int layout_7f0d001b = 0x7f0d001b;

  /**
   * 0x7f0d025b stands far from the 0x7f0d0000 to 0x7f0d001b cluster above, so layout IDs here do
   * not form one range.
   */
  public static int layout_7f0d025b = 0x7f0d025b;
}
