/*
 * Maps short id_ names to int ids and, by extending an R.id class, also makes that class's static
 * members reachable as IdIds members. Values rise along id_a to id_z, then id_A to id_Z, then
 * id_a0 to id_z0, then id_A0 to id_F0, even though the file lists each letter beside its
 * 0-suffixed partner. The joins are adjacent numbers: id_z 2131363167 then id_A 2131363168, id_Z
 * 2131363276 then id_a0 2131363277, and id_z0 2131364016 then id_A0 2131364017.
 */
package app.resources2;

/**
 * Static fields are inherited, so code may write IdIds.someName for a field declared only in the
 * superclass. A field here with the same name as one there hides it: IdIds.name then resolves to
 * this class's value, while R.id.name keeps the other. Because the class is final, nothing can
 * extend it further.
 */
public final class IdIds extends de.meldalio.smarthomeb2c.R.id {
    /**
     * id_A and id_B are consecutive (2131363168 and 2131363169), but id_C jumps to 2131363235, so
     * the letter order alone says nothing about spacing.
     */
    public static int id_A = 2131363168;
    public static int id_A0 = 2131364017;
    public static int id_B = 2131363169;
    public static int id_B0 = 2131364018;
    public static int id_C = 2131363235;
    public static int id_C0 = 2131364019;
    public static int id_D = 2131363237;
    public static int id_D0 = 2131364091;
    public static int id_E = 2131363238;
    public static int id_E0 = 2131364208;
    public static int id_F = 2131363239;
    public static int id_F0 = 2131364258;
    public static int id_G = 2131363240;
    public static int id_H = 2131363243;
    public static int id_I = 2131363244;
    public static int id_J = 2131363245;
    public static int id_K = 2131363246;
    public static int id_L = 2131363247;
    public static int id_M = 2131363248;
    public static int id_N = 2131363251;
    public static int id_O = 2131363252;
    public static int id_P = 2131363253;
    public static int id_Q = 2131363254;
    public static int id_R = 2131363258;
    public static int id_S = 2131363260;
    public static int id_T = 2131363261;
    public static int id_U = 2131363262;
    public static int id_V = 2131363263;
    public static int id_W = 2131363264;
    public static int id_X = 2131363274;
    public static int id_Y = 2131363275;
    public static int id_Z = 2131363276;
    public static int id_a = 2131362186;
    public static int id_a0 = 2131363277;
    public static int id_b = 2131362224;
    public static int id_b0 = 2131363278;
    public static int id_c = 2131362229;
    public static int id_c0 = 2131363279;
    public static int id_d = 2131362270;
    public static int id_d0 = 2131363395;
    public static int id_e = 2131362324;
    public static int id_e0 = 2131363396;
    public static int id_f = 2131362438;
    public static int id_f0 = 2131363397;
    public static int id_g = 2131362440;
    public static int id_g0 = 2131363398;
    public static int id_h = 2131362441;
    public static int id_h0 = 2131363399;
    public static int id_i = 2131362742;
    public static int id_i0 = 2131363400;
    public static int id_j = 2131362806;
    public static int id_j0 = 2131363401;
    public static int id_k = 2131362966;
    public static int id_k0 = 2131363402;
    public static int id_l = 2131363152;
    public static int id_l0 = 2131363403;
    public static int id_m = 2131363153;
    public static int id_m0 = 2131363404;
    public static int id_n = 2131363154;
    public static int id_n0 = 2131363405;
    public static int id_o = 2131363155;
    public static int id_o0 = 2131363406;
    public static int id_p = 2131363156;
    public static int id_p0 = 2131363407;
    public static int id_q = 2131363157;
    public static int id_q0 = 2131363408;
    public static int id_r = 2131363158;
    public static int id_r0 = 2131363657;
    public static int id_s = 2131363159;
    public static int id_s0 = 2131363778;
    public static int id_t = 2131363160;
    public static int id_t0 = 2131363832;
    public static int id_u = 2131363161;
    public static int id_u0 = 2131363833;
    public static int id_v = 2131363162;
    public static int id_v0 = 2131364003;
    public static int id_w = 2131363163;
    public static int id_w0 = 2131364004;
    public static int id_x = 2131363164;
    public static int id_x0 = 2131364014;
    public static int id_y = 2131363166;
    public static int id_y0 = 2131364015;
    public static int id_z = 2131363167;
    public static int id_z0 = 2131364016;
}
