/*
 * Dagger factory with no dependencies, shared through a lazily created singleton; each get returns
 * a new DoorBirdStateMapper.
 */
package app.automation7;

import dagger.internal.Factory;

public final class DoorBirdStateMapperFactory implements Factory<DoorBirdStateMapper> {
  public static DoorBirdStateMapperFactory getInstance() {
    return DoorBirdFactoryHolder.INSTANCE;
  }

  public static DoorBirdStateMapper newInstance() {
    return new DoorBirdStateMapper();
  }

  @Override
  public DoorBirdStateMapper get() {
    return newInstance();
  }

  private static final class DoorBirdFactoryHolder {
    static final DoorBirdStateMapperFactory INSTANCE = new DoorBirdStateMapperFactory();
  }
}
