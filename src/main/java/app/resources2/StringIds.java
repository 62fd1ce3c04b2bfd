/*
 * Maps string_ names to int ids through mutable static fields. The values rise along string_a to
 * string_z, then string_A to string_Z, then string_a0 to string_h0, not in the order the file
 * lists them. The joins are adjacent: string_z 2131954103 then string_A 2131954104, and string_Z
 * 2131954139 then string_a0 2131954140.
 */
package app.resources2;

/**
 * Because the fields are not final, each is read afresh at every use rather than copied into
 * callers at compile time. None can appear in a switch case label or an annotation value.
 */
public final class StringIds {
    public static int string_A = 2131954104;
    public static int string_B = 2131954105;
    public static int string_C = 2131954106;
    public static int string_D = 2131954107;
    public static int string_E = 2131954108;
    public static int string_F = 2131954111;
    public static int string_G = 2131954112;
    public static int string_H = 2131954113;
    public static int string_I = 2131954116;
    public static int string_J = 2131954118;
    public static int string_K = 2131954119;
    public static int string_L = 2131954120;
    public static int string_M = 2131954121;
    public static int string_N = 2131954122;
    public static int string_O = 2131954123;
    public static int string_P = 2131954124;
    public static int string_Q = 2131954125;
    public static int string_R = 2131954126;
    public static int string_S = 2131954127;
    public static int string_T = 2131954128;
    public static int string_U = 2131954129;
    public static int string_V = 2131954130;
    public static int string_W = 2131954132;
    public static int string_X = 2131954134;
    public static int string_Y = 2131954138;
    public static int string_Z = 2131954139;
    /**
     * Only string_a through string_h have 0-suffixed partners here; string_i to string_z stand
     * alone.
     */
    public static int string_a = 2131952613;
    public static int string_a0 = 2131954140;
    public static int string_b = 2131952614;
    public static int string_b0 = 2131954141;
    public static int string_c = 2131952615;
    public static int string_c0 = 2131954142;
    public static int string_d = 2131952616;
    public static int string_d0 = 2131954143;
    public static int string_e = 2131952716;
    public static int string_e0 = 2131954144;
    public static int string_f = 2131952717;
    public static int string_f0 = 2131954145;
    public static int string_g = 2131952718;
    public static int string_g0 = 2131954236;
    public static int string_h = 2131952738;
    /**
     * string_h0 holds the largest value, 2131954584, well past string_g0 at 2131954236, so the
     * 0-suffixed run is not contiguous either.
     */
    public static int string_h0 = 2131954584;
    public static int string_i = 2131953242;
    public static int string_j = 2131953377;
    public static int string_k = 2131953691;
    public static int string_l = 2131953798;
    public static int string_m = 2131953864;
    public static int string_n = 2131953865;
    public static int string_o = 2131953866;
    public static int string_p = 2131953867;
    public static int string_q = 2131953868;
    public static int string_r = 2131953874;
    public static int string_s = 2131953875;
    public static int string_t = 2131953876;
    public static int string_u = 2131953878;
    public static int string_v = 2131953879;
    public static int string_w = 2131953880;
    public static int string_x = 2131953883;
    public static int string_y = 2131954094;
    public static int string_z = 2131954103;
}
