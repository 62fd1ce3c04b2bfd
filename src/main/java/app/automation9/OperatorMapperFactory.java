/*
 * Provides BooleanOperatorMapper instances. The factory itself is a lazily created singleton held
 * by the holder class, while get() builds a new mapper on each call.
 */
package app.automation9;

import dagger.internal.Factory;

public final class OperatorMapperFactory implements Factory<BooleanOperatorMapper> {
  public static OperatorMapperFactory getInstance() {
    return OperatorMapperFactory.Holder.INSTANCE;
  }

  public static BooleanOperatorMapper createMapper() {
    return new BooleanOperatorMapper();
  }

  @Override
  public BooleanOperatorMapper get() {
    return createMapper();
  }

  private static final class Holder {
    static final OperatorMapperFactory INSTANCE = new OperatorMapperFactory();

    private Holder() {
    }
  }
}
