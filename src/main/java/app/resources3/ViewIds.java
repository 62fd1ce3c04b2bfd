/*
 * Holds view ID resource values as static ints, each equal to the hex its name ends with, all
 * sharing the 0x7f0a upper half. None is final, so the values are read at run time and cannot be
 * switch case labels.
 */
package app.resources3;

public final class ViewIds {
  /**
   * IDs are spread out rather than contiguous: 0x7f0a078d is followed by 0x7f0a0794. One ID
   * therefore cannot be derived from another by adding an offset.
   */
  public static int id_7f0a078b = 0x7f0a078b;

  public static int id_7f0a078c = 0x7f0a078c;

  public static int id_7f0a078d = 0x7f0a078d;

  public static int id_7f0a0794 = 0x7f0a0794;

  public static int id_7f0a0795 = 0x7f0a0795;

  public static int id_7f0a0796 = 0x7f0a0796;

  public static int id_7f0a0797 = 0x7f0a0797;

  public static int id_7f0a0799 = 0x7f0a0799;

  public static int id_7f0a079a = 0x7f0a079a;

  public static int id_7f0a079b = 0x7f0a079b;

  public static int id_7f0a079c = 0x7f0a079c;

  public static int id_7f0a07dc = 0x7f0a07dc;

  public static int id_7f0a0807 = 0x7f0a0807;

  public static int id_7f0a0817 = 0x7f0a0817;

  public static int id_7f0a0840 = 0x7f0a0840;

  public static int id_7f0a0841 = 0x7f0a0841;

  public static int id_7f0a089a = 0x7f0a089a;

  public static int id_7f0a089b = 0x7f0a089b;

  public static int id_7f0a08c7 = 0x7f0a08c7;

  public static int id_7f0a08c8 = 0x7f0a08c8;

  public static int id_7f0a08cf = 0x7f0a08cf;

  public static int id_7f0a08ec = 0x7f0a08ec;

  /**
   * Values restart lower at 0x7f0a0047 after reaching 0x7f0a08ec above. The list is not sorted,
   * and only a field's name ties it to its value.
   */
  public static int id_7f0a0047 = 0x7f0a0047;

  public static int id_7f0a0048 = 0x7f0a0048;

  public static int id_7f0a0049 = 0x7f0a0049;

  public static int id_7f0a004c = 0x7f0a004c;

  public static int id_7f0a004d = 0x7f0a004d;

  public static int id_7f0a0050 = 0x7f0a0050;

  public static int id_7f0a0055 = 0x7f0a0055;

  public static int id_7f0a0057 = 0x7f0a0057;

  public static int id_7f0a0058 = 0x7f0a0058;

  public static int id_7f0a006b = 0x7f0a006b;

  public static int id_7f0a00d7 = 0x7f0a00d7;

  public static int id_7f0a0169 = 0x7f0a0169;

  public static int id_7f0a01f9 = 0x7f0a01f9;

  public static int id_7f0a01fa = 0x7f0a01fa;

  public static int id_7f0a0231 = 0x7f0a0231;

  public static int id_7f0a0232 = 0x7f0a0232;

  public static int id_7f0a0268 = 0x7f0a0268;

  public static int id_7f0a0269 = 0x7f0a0269;

  public static int id_7f0a02ec = 0x7f0a02ec;

  public static int id_7f0a0360 = 0x7f0a0360;

  public static int id_7f0a03e7 = 0x7f0a03e7;

  public static int id_7f0a0476 = 0x7f0a0476;

  public static int id_7f0a048e = 0x7f0a048e;

  public static int id_7f0a0509 = 0x7f0a0509;

  public static int id_7f0a056b = 0x7f0a056b;

  /**
   * 0x7f0a0679 is the last field but not the largest value. Nothing in this class depends on field
   * order, so new IDs may go anywhere.
   */
  public static int id_7f0a0679 = 0x7f0a0679;
}
