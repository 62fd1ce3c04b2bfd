/*
 * Bounds a LinkedHashMap to maxSize entries, with the Cache2 methods forwarding to get, put and
 * containsKey.
 */
package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cache that drops its eldest entry once it holds more than maxSize entries.
 */
public class LruCache<T> extends LinkedHashMap<Object, T> implements Cache2<T> {
  private final int maxSize;

  public LruCache() {
    this(50000);
  }

  public LruCache(final int maxSize) {
    this.maxSize = maxSize;
  }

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

  @Override
  protected boolean removeEldestEntry(final Map.Entry<Object, T> entry) {
    // LinkedHashMap calls this after each put, and the default constructor keeps insertion order;
    // with maxSize 2, a third distinct key makes size 3 and evicts the first-inserted entry.
    return size() > maxSize;
  }
}
