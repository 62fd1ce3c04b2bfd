package app.model;

import java.util.Comparator;

/**
 * Needs a non-null model on lhs and rhs or it throws NullPointerException.
 */
public class ItemComparator implements Comparator<Item> {
    // Orders by model first, then by name.
    @Override
    public int compare(Item lhs, Item rhs) {
        int compare = lhs.getModel().compareTo(rhs.getModel());
        // With equal models, a null name sorts before any non-null name, and two null names
        // count as equal, so a sorted set keeps only one of them.
        if (compare == 0 && lhs.getName() != null && rhs.getName() != null) {
            compare = lhs.getName().compareTo(rhs.getName());
        } else if (compare == 0 && lhs.getName() != rhs.getName()) {
            compare = lhs.getName() == null ? -1 : 1;
        }
        return compare;
    }
}
