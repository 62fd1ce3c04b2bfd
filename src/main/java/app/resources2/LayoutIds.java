/*
 * Holds thirty-seven int ids under layout_ names. Their values rise through layout_a to layout_z
 * and then layout_A to layout_K, although the file lists the uppercase names first.
 */
package app.resources2;

public final class LayoutIds {
    public static int layout_A = 2131558856;
    public static int layout_B = 2131558857;
    public static int layout_C = 2131558858;
    public static int layout_D = 2131558859;
    public static int layout_E = 2131558860;
    public static int layout_F = 2131558862;
    public static int layout_G = 2131558863;
    public static int layout_H = 2131558869;
    public static int layout_I = 2131558870;
    public static int layout_J = 2131558871;
    public static int layout_K = 2131558872;
    /**
     * The lowercase run has a wide jump between layout_n (2131558581) and layout_o (2131558804),
     * plus single gaps such as 2131558573 between layout_f and layout_g. No value can be derived
     * from a field's position.
     */
    public static int layout_a = 2131558567;
    public static int layout_b = 2131558568;
    public static int layout_c = 2131558569;
    public static int layout_d = 2131558570;
    public static int layout_e = 2131558571;
    public static int layout_f = 2131558572;
    public static int layout_g = 2131558574;
    public static int layout_h = 2131558575;
    public static int layout_i = 2131558576;
    public static int layout_j = 2131558577;
    public static int layout_k = 2131558578;
    public static int layout_l = 2131558579;
    public static int layout_m = 2131558580;
    public static int layout_n = 2131558581;
    public static int layout_o = 2131558804;
    public static int layout_p = 2131558805;
    public static int layout_q = 2131558806;
    public static int layout_r = 2131558808;
    public static int layout_s = 2131558809;
    public static int layout_t = 2131558810;
    public static int layout_u = 2131558811;
    public static int layout_v = 2131558847;
    public static int layout_w = 2131558848;
    public static int layout_x = 2131558849;
    public static int layout_y = 2131558851;
    public static int layout_z = 2131558853;
}
