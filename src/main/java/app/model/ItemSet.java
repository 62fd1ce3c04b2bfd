/*
 * Keeps items in a synchronized TreeSet ordered by ItemComparator, so of items with equal model
 * and name only the first added stays; getItems returns that live set.
 */
package app.model;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

public class ItemSet {
    private final Set<Item> items = Collections.synchronizedSet(new TreeSet<>(new ItemComparator()));

    public void add(Item record) {
        items.add(record);
    }

    public void clear() {
        items.clear();
    }

    public Set<Item> getItems() {
        return items;
    }
}
