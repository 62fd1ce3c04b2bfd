/*
 * Holds string resource IDs as static ints, each equal to the hex in its name and all sharing the
 * 0x7f13 upper half. None is final, so they cannot be switch case labels.
 */
package app.resources3;

public final class StringIds {
  public static int string_7f130035 = 0x7f130035;

  public static int string_7f130038 = 0x7f130038;

  public static int string_7f130039 = 0x7f130039;

  public static int string_7f13003a = 0x7f13003a;

  public static int string_7f13003b = 0x7f13003b;

  public static int string_7f13003c = 0x7f13003c;

  public static int string_7f13003d = 0x7f13003d;

  public static int string_7f13003e = 0x7f13003e;

  public static int string_7f13003f = 0x7f13003f;

  public static int string_7f130040 = 0x7f130040;

  public static int string_7f130041 = 0x7f130041;

  public static int string_7f130042 = 0x7f130042;

  public static int string_7f130043 = 0x7f130043;

  public static int string_7f130044 = 0x7f130044;

  public static int string_7f130045 = 0x7f130045;

  /**
   * After 0x7f130045 the values skip ahead to 0x7f130049, so this list is not one unbroken range.
   */
  public static int string_7f130049 = 0x7f130049;
}
