/*
 * Store implementation holding an object list and an object-keyed map, both created empty.
 */
package app.automation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ObjectStore implements Store{

  private final List<Object> items = new ArrayList<>();
  private final HashMap<Object, Object> values = new HashMap<>();
}
