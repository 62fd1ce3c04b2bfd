/*
 * Static helpers: listOf returns a growable ArrayList copy of its arguments, and isEmpty treats
 * null the same as an empty collection.
 */
package collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Small list helpers. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        // The items are copied into an ArrayList so that, unlike the fixed-size result of
        // Arrays.asList, the list can grow.
        return new ArrayList<>(Arrays.asList(items));
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
