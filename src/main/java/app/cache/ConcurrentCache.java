/*
 * Backs Cache2 with a ConcurrentHashMap, forwarding lookup, store and contains to get, put and
 * containsKey; isEmpty comes from the map itself.
 */
package app.cache;

import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentCache<T> extends ConcurrentHashMap<Object, T> implements
    Cache2<T> {

  @Override
  public T lookup(final Object key) {
    return get(key);
  }

  @Override
  public void store(final Object key, final T value) {
    put(key, value);
  }

  @Override
  public boolean contains(final Object key) {
    return containsKey(key);
  }
}
