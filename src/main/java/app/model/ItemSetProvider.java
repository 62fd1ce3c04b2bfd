/*
 * Dagger factory for ItemSet: get and newInstance each return a new, empty set, while getInstance
 * hands out one provider built lazily by the holder class.
 */
package app.model;

import dagger.internal.Factory;

public final class ItemSetProvider implements Factory<ItemSet> {
  @Override
  public ItemSet get() {
    return newInstance();
  }

  public static ItemSetProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ItemSet newInstance() {
    return new ItemSet();
  }

  private static final class InstanceHolder {
    static final ItemSetProvider INSTANCE = new ItemSetProvider();
  }
}
