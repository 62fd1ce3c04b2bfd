/*
 * Holds sixteen view IDs as public mutable static int fields, listed in ascending numeric order.
 */
package cards;

public final class ResourceIdsC {

    /**
     * These fields are not final, so they are not compile-time constants: each use reads the
     * current value at run time, and any code can reassign them.
     */
    @SuppressWarnings("unused") public static int viewId1 = 2131362198;
    @SuppressWarnings("unused") public static int viewId2 = 2131362342;
    @SuppressWarnings("unused") public static int viewId3 = 2131362680;
    @SuppressWarnings("unused") public static int viewId4 = 2131362800;
    @SuppressWarnings("unused") public static int viewId5 = 2131362959;
    @SuppressWarnings("unused") public static int viewId6 = 2131363179;
    @SuppressWarnings("unused") public static int viewId7 = 2131363290;
    @SuppressWarnings("unused") public static int viewId8 = 2131363301;
    @SuppressWarnings("unused") public static int viewId9 = 2131363303;
    @SuppressWarnings("unused") public static int viewId10 = 2131363465;
    @SuppressWarnings("unused") public static int viewId11 = 2131363583;
    @SuppressWarnings("unused") public static int viewId12 = 2131363927;
    @SuppressWarnings("unused") public static int viewId13 = 2131363940;
    @SuppressWarnings("unused") public static int viewId14 = 2131364027;
    @SuppressWarnings("unused") public static int viewId15 = 2131364066;
    @SuppressWarnings("unused") public static int viewId16 = 2131364207;

}
