/*
 * Holds the integer IDs of attribute resources as static ints, and each field's value repeats the
 * hex number its name ends with. Every value here has the same upper half, 0x7f04. In the Android
 * resource ID layout, that makes them one package and one type, differing only in the low 16-bit
 * entry. No field is final, so none is a constant expression: they cannot be switch case labels
 * and are read at run time.
 */
package app.resources3;

public final class AttrIds {
  /**
   * This value also appears as an element of StyleableIds.styleable_01010057_127. Editing it here
   * alone would leave the two files disagreeing about the same attribute.
   */
  public static int attr_7f040136 = 0x7f040136;

  public static int attr_7f04014e = 0x7f04014e;

  public static int attr_7f0401b0 = 0x7f0401b0;

  public static int attr_7f0401cd = 0x7f0401cd;

  public static int attr_7f0401d1 = 0x7f0401d1;

  public static int attr_7f0401d7 = 0x7f0401d7;

  public static int attr_7f04028a = 0x7f04028a;

  public static int attr_7f040343 = 0x7f040343;

  public static int attr_7f040344 = 0x7f040344;

  public static int attr_7f040429 = 0x7f040429;

  public static int attr_7f040469 = 0x7f040469;

  public static int attr_7f04046b = 0x7f04046b;

  public static int attr_7f040491 = 0x7f040491;

  public static int attr_7f040493 = 0x7f040493;

  public static int attr_7f0404d5 = 0x7f0404d5;

  public static int attr_7f04050d = 0x7f04050d;

  public static int attr_7f040560 = 0x7f040560;

  public static int attr_7f0405a9 = 0x7f0405a9;

  public static int attr_7f0405aa = 0x7f0405aa;

  /**
   * The values drop back to 0x7f040004 here after reaching 0x7f0405aa above, so declaration order
   * means nothing and a field is found only by its name.
   */
  public static int attr_7f040004 = 0x7f040004;

  public static int attr_7f040005 = 0x7f040005;

  public static int attr_7f040007 = 0x7f040007;

  public static int attr_7f040008 = 0x7f040008;

  public static int attr_7f040009 = 0x7f040009;

  public static int attr_7f04000a = 0x7f04000a;

  public static int attr_7f04000b = 0x7f04000b;

  public static int attr_7f04000c = 0x7f04000c;

  public static int attr_7f04000e = 0x7f04000e;

  public static int attr_7f04001a = 0x7f04001a;

  public static int attr_7f04001e = 0x7f04001e;

  public static int attr_7f040021 = 0x7f040021;

  public static int attr_7f040022 = 0x7f040022;

  public static int attr_7f04002c = 0x7f04002c;

  public static int attr_7f04002d = 0x7f04002d;

  public static int attr_7f04002e = 0x7f04002e;

  public static int attr_7f040043 = 0x7f040043;

  public static int attr_7f0400a8 = 0x7f0400a8;

  public static int attr_7f0400cf = 0x7f0400cf;

  public static int attr_7f0400db = 0x7f0400db;

  public static int attr_7f040116 = 0x7f040116;

  public static int attr_7f040118 = 0x7f040118;

  public static int attr_7f04011a = 0x7f04011a;

  public static int attr_7f04011b = 0x7f04011b;

  public static int attr_7f04011c = 0x7f04011c;

  public static int attr_7f04011d = 0x7f04011d;
}
