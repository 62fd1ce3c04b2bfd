/*
 * List of strings that turns into a single "|"-separated text and back.
 */
package automation.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class PipedList {
    private final List<String> items;

    public PipedList() {
        items = new ArrayList<String>();
    }

    /**
     * Copies the given list so later adds never touch the caller's list; the list from parse is
     * fixed-size and could not grow without this copy.
     */
    public PipedList(List<String> list) {
        items = new ArrayList<String>(list);
    }

    public static boolean hasSeparator(String list) {
        return list.contains("|");
    }

    public static PipedList parse(String list) {
        // Pattern.quote is needed because a bare "|" is regex alternation. split drops trailing
        // empty parts, so "a||b|" gives "a", "", "b", while "" gives one empty item, so isEmpty is
        // false.
        PipedList piped = new PipedList(Arrays.asList(list.split(Pattern.quote("|"))));
        return piped;
    }

    /**
     * The separator goes only between items: "a" and "b" become "a|b". An item that itself
     * contains "|" comes back from parse as two items.
     */
    private String join(List<String> list, String separator) {
        StringBuilder joined = new StringBuilder();

        boolean first = true;
        for (String item : list) {
            if (first) {
                first = false;
            } else {
                joined.append(separator);
            }
            joined.append(item);
        }
        return joined.toString();
    }

    public void add(String item) {
        items.add(item);
    }

    public List<String> getItems() {
        return Collections.unmodifiableList(items);
    }

    public boolean containsAny(String... elements) {
        for (String e : elements) {
            if (items.contains(e))  {
                return true;
            }
        }
        return false;
    }

    public boolean isEmpty() {
        return items.size() == 0;
    }

    @Override
    public String toString() {
        return join(items, "|");
    }
}
