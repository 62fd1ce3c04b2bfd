/*
 * Holds dimension resource IDs as static ints whose values repeat the hex in their names, all
 * sharing the 0x7f07 upper half. None is final, so each is read at run time.
 */
package app.resources3;

public final class DimenIds {
  public static int dimen_7f070009 = 0x7f070009;

  public static int dimen_7f07000a = 0x7f07000a;

  public static int dimen_7f070016 = 0x7f070016;

  public static int dimen_7f070017 = 0x7f070017;

  public static int dimen_7f070029 = 0x7f070029;

  public static int dimen_7f07002a = 0x7f07002a;

  public static int dimen_7f070036 = 0x7f070036;

  public static int dimen_7f070037 = 0x7f070037;

  public static int dimen_7f07003b = 0x7f07003b;

  public static int dimen_7f07003c = 0x7f07003c;

  public static int dimen_7f07003d = 0x7f07003d;

  /**
   * These values jump from 0x7f07003d to 0x7f070438, so they are not a contiguous range and cannot
   * be reached by stepping from a neighbour.
   */
  public static int dimen_7f070438 = 0x7f070438;

  public static int dimen_7f070439 = 0x7f070439;

  public static int dimen_7f07043b = 0x7f07043b;

  public static int dimen_7f07043c = 0x7f07043c;
}
