/*
 * Holds sixteen int ids in static fields whose values rise in the same order as the letters a
 * through p.
 */
package app.resources2;

/**
 * No field is final, so none is a compile-time constant: readers fetch the current value at run
 * time, and none can serve as a switch case label.
 */
public final class BooleanIds {
    public static int bool_a = 2131099767;
    public static int bool_b = 2131099795;
    public static int bool_c = 2131099799;
    public static int bool_d = 2131099800;
    public static int bool_e = 2131099801;
    public static int bool_f = 2131099802;
    public static int bool_g = 2131100489;
    public static int bool_h = 2131100490;
    public static int bool_i = 2131100491;
    public static int bool_j = 2131100492;
    public static int bool_k = 2131100493;
    public static int bool_l = 2131100498;
    public static int bool_m = 2131100554;
    public static int bool_n = 2131100581;
    public static int bool_o = 2131100582;
    public static int bool_p = 2131100585;
}
