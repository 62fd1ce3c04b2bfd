/*
 * Contract for a key-value cache with arbitrary object keys.
 */
package app.cache;

public interface Cache2<T> {
  public T lookup(final Object key);

  public void store(final Object key, final T value);

  public boolean contains(final Object key);

  public boolean isEmpty();
}
