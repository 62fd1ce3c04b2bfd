package app.di7;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ListUtils {

  /**
   * Copies the given elements into an unmodifiable list, rejecting null elements.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public static List toUnmodifiableList(Object[] contents) {
    // Pre-sizes the list to the array length. A null array throws here, before any element is
    // read.
    ArrayList list = new ArrayList<>(contents.length);
    for (Object o : contents) {
      // Fails fast on the first null element, so no partial list is ever returned.
      Objects.requireNonNull(o);
      list.add(o);
    }
    return Collections.unmodifiableList(list);
  }
}
