/*
 * Holds thirteen int ids, font_a to font_m, in mutable static fields. The values rise with the
 * letter but are spread unevenly: font_a is 2131231403 against font_b at 2131231720.
 */
package app.resources2;

public final class FontIds {
    public static int font_a = 2131231403;
    public static int font_b = 2131231720;
    public static int font_c = 2131231815;
    public static int font_d = 2131232073;
    public static int font_e = 2131232075;
    public static int font_f = 2131232112;
    public static int font_g = 2131232113;
    public static int font_h = 2131232114;
    public static int font_i = 2131232123;
    public static int font_j = 2131232124;
    public static int font_k = 2131232126;
    public static int font_l = 2131232132;
    public static int font_m = 2131232152;
}
