/*
 * Holds a single resource ID as a public mutable static int field.
 */
package cards;

public final class ResourceIdsB {

    @SuppressWarnings("unused") public static int resId = 2131232097;

}
