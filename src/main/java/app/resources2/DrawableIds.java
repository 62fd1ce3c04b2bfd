/*
 * Holds eight int ids, drawable_a to drawable_h, whose values rise in letter order with one gap,
 * 2130837533, between drawable_d and drawable_e.
 */
package app.resources2;

public final class DrawableIds {
    public static int drawable_a = 2130837529;
    public static int drawable_b = 2130837530;
    public static int drawable_c = 2130837531;
    public static int drawable_d = 2130837532;
    public static int drawable_e = 2130837534;
    public static int drawable_f = 2130837535;
    public static int drawable_g = 2130837536;
    public static int drawable_h = 2130837537;
}
