/*
 * Holds forty-six int ids under style_ names in public static fields that any code may read or
 * overwrite.
 */
package app.resources2;

/**
 * The class is final and declares no constructor, so it gets an implicit public one. Its fields
 * are static, so no instance is needed to reach them.
 */
public final class StyleIds {
    public static int style_A = 2132018356;
    public static int style_B = 2132018362;
    public static int style_C = 2132018358;
    public static int style_D = 2132018363;
    public static int style_E = 2132018368;
    public static int style_F = 2132018369;
    public static int style_G = 2132018370;
    public static int style_H = 2132018372;
    public static int style_I = 2132018375;
    public static int style_J = 2132018376;
    public static int style_K = 2132018377;
    public static int style_L = 2132018401;
    public static int style_M = 2132018402;
    public static int style_N = 2132018412;
    public static int style_O = 2132018413;
    public static int style_P = 2132018414;
    public static int style_Q = 2132018434;
    public static int style_R = 2132018436;
    public static int style_S = 2132018444;
    public static int style_T = 2132018448;
    /**
     * Lowercase values run from style_a (2132017460) up to style_z (2132018344), and every
     * uppercase value lies above that, starting with style_A at 2132018356.
     */
    public static int style_a = 2132017460;
    public static int style_b = 2132017654;
    public static int style_c = 2132017719;
    public static int style_d = 2132017773;
    public static int style_e = 2132017783;
    public static int style_f = 2132017820;
    public static int style_g = 2132017868;
    /**
     * Spacing within the lowercase run is uneven, from a jump of 215 between style_g and style_h
     * to steps of one among style_i to style_o.
     */
    public static int style_h = 2132018083;
    public static int style_i = 2132018148;
    public static int style_j = 2132018149;
    public static int style_k = 2132018150;
    public static int style_l = 2132018151;
    public static int style_m = 2132018152;
    public static int style_n = 2132018153;
    public static int style_o = 2132018154;
    public static int style_p = 2132018156;
    public static int style_q = 2132018157;
    public static int style_r = 2132018158;
    public static int style_s = 2132018175;
    public static int style_t = 2132018219;
    public static int style_u = 2132018290;
    public static int style_v = 2132018292;
    public static int style_w = 2132018295;
    public static int style_x = 2132018335;
    public static int style_y = 2132018336;
    public static int style_z = 2132018344;
}
