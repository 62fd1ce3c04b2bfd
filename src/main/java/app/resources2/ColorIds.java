/*
 * Maps short color_ names to int ids in public static fields that any code may read or reassign.
 * The file lists each letter beside its 0-suffixed partner, but the values rise along a different
 * sequence: color_a to color_z, then color_A to color_Z, then color_a0 to color_z0, then color_A0
 * to color_I0. Traced at the joins, color_z (2130969050) is followed by color_A (2130969051), and
 * color_Z (2130969546) by color_a0 (2130969547).
 */
package app.resources2;

/**
 * The fields are static and not final, so an assignment such as ColorIds.color_a = x changes the
 * value every later reader sees. Because they are not constant variables, the compiler does not
 * inline them into calling classes, so callers read this class's value at run time.
 */
public final class ColorIds {
    /**
     * color_A and color_A0 hold unrelated values (2130969051 and 2130969869); the 0 suffix does
     * not mark an id derived from its letter partner.
     */
    public static int color_A = 2130969051;
    public static int color_A0 = 2130969869;
    public static int color_B = 2130969053;
    public static int color_B0 = 2130969899;
    public static int color_C = 2130969093;
    public static int color_C0 = 2130969914;
    public static int color_D = 2130969125;
    public static int color_D0 = 2130969932;
    public static int color_E = 2130969251;
    public static int color_E0 = 2130969945;
    public static int color_F = 2130969252;
    public static int color_F0 = 2130969962;
    public static int color_G = 2130969404;
    public static int color_G0 = 2130969973;
    public static int color_H = 2130969464;
    public static int color_H0 = 2130970026;
    public static int color_I = 2130969465;
    /**
     * color_I0 holds the largest value in the class, 2130970030, and closes the 0-suffixed
     * uppercase run at I.
     */
    public static int color_I0 = 2130970030;
    public static int color_J = 2130969468;
    public static int color_K = 2130969478;
    public static int color_L = 2130969479;
    public static int color_M = 2130969484;
    public static int color_N = 2130969486;
    public static int color_O = 2130969489;
    public static int color_P = 2130969494;
    public static int color_Q = 2130969496;
    public static int color_R = 2130969499;
    public static int color_S = 2130969500;
    public static int color_T = 2130969501;
    public static int color_U = 2130969502;
    public static int color_V = 2130969539;
    public static int color_W = 2130969542;
    public static int color_X = 2130969543;
    public static int color_Y = 2130969545;
    public static int color_Z = 2130969546;
    /**
     * Gaps between neighbouring values vary: color_a 2130968635 and color_b 2130968643 differ by
     * eight, while color_e, color_f, color_g and color_h step by one. No id can be computed from
     * another by adding an offset.
     */
    public static int color_a = 2130968635;
    public static int color_a0 = 2130969547;
    public static int color_b = 2130968643;
    public static int color_b0 = 2130969548;
    public static int color_c = 2130968670;
    public static int color_c0 = 2130969549;
    public static int color_d = 2130968710;
    public static int color_d0 = 2130969553;
    public static int color_e = 2130968713;
    public static int color_e0 = 2130969554;
    public static int color_f = 2130968714;
    public static int color_f0 = 2130969555;
    public static int color_g = 2130968715;
    public static int color_g0 = 2130969557;
    public static int color_h = 2130968716;
    public static int color_h0 = 2130969558;
    public static int color_i = 2130968783;
    public static int color_i0 = 2130969560;
    public static int color_j = 2130968799;
    public static int color_j0 = 2130969561;
    public static int color_k = 2130968814;
    public static int color_k0 = 2130969600;
    public static int color_l = 2130968819;
    public static int color_l0 = 2130969601;
    public static int color_m = 2130968852;
    public static int color_m0 = 2130969606;
    public static int color_n = 2130968858;
    public static int color_n0 = 2130969705;
    public static int color_o = 2130968859;
    public static int color_o0 = 2130969806;
    public static int color_p = 2130968861;
    public static int color_p0 = 2130969807;
    public static int color_q = 2130968863;
    public static int color_q0 = 2130969808;
    public static int color_r = 2130968877;
    public static int color_r0 = 2130969809;
    public static int color_s = 2130968879;
    public static int color_s0 = 2130969832;
    public static int color_t = 2130968886;
    public static int color_t0 = 2130969833;
    public static int color_u = 2130968893;
    public static int color_u0 = 2130969834;
    public static int color_v = 2130968900;
    public static int color_v0 = 2130969835;
    public static int color_w = 2130968902;
    public static int color_w0 = 2130969836;
    public static int color_x = 2130969047;
    public static int color_x0 = 2130969837;
    public static int color_y = 2130969049;
    public static int color_y0 = 2130969838;
    public static int color_z = 2130969050;
    public static int color_z0 = 2130969839;
}
