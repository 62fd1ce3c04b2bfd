/*
 * Gives Dagger a new ViewModelBuilder on each get() and takes no dependencies. create() returns a
 * single shared factory created lazily through the holder class.
 */
package devices.mapping;

import dagger.internal.Factory;

public final class ViewModelBuilderFactory implements Factory<ViewModelBuilder> {
  @Override
  public ViewModelBuilder get() {
    return newInstance();
  }

  public static ViewModelBuilderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    static final ViewModelBuilderFactory INSTANCE = new ViewModelBuilderFactory();
  }

  public static ViewModelBuilder newInstance() {
    return new ViewModelBuilder();
  }
}
