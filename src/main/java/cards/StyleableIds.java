/*
 * Pairs a one-element attribute array with the index of its only entry.
 */
package cards;

public final class StyleableIds {

    @SuppressWarnings("unused") public static int[] styleableAttrs = {2130969233};
    @SuppressWarnings("unused") public static int attrIndex = 0;

}
