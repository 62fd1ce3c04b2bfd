/*
 * Holds eight string resource ids as public static ints; they are not final, so any code can
 * reassign them at run time.
 */
package app.resources4;

public final class StringIds {
    public static int stringId1 = 2131953976;
    public static int stringId2 = 2131953977;
    public static int stringId3 = 2131953986;
    public static int stringId4 = 2131953987;
    public static int stringId5 = 2131953988;
    public static int stringId6 = 2131953990;
    public static int stringId7 = 2131953993;
    public static int stringId8 = 2131953994;
}
