/*
 * Holds five consecutive resource IDs, each one greater than the last, as public mutable static
 * int fields.
 */
package cards;

public final class ResourceIdsD {

    @SuppressWarnings("unused") public static int resId1 = 2131558824;
    @SuppressWarnings("unused") public static int resId2 = 2131558825;
    @SuppressWarnings("unused") public static int resId3 = 2131558826;
    @SuppressWarnings("unused") public static int resId4 = 2131558827;
    @SuppressWarnings("unused") public static int resId5 = 2131558828;

}
