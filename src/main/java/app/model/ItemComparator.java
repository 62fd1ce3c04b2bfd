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
        // With equal models and a null name on lhs, the items count as equal, so a sorted set
        // keeps only one of them.
        if (compare == 0 && lhs.getName() != null) {
            compare = lhs.getName().compareTo(rhs.getName());
        }
        return compare;
    }
}
