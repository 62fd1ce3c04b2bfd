/*
 * create returns one shared factory, and each get call builds a new, separate AutomationRegistry
 * through newInstance.
 */
package app.automations;

import dagger.internal.Factory;

public final class AutomationRegistryFactory implements Factory<AutomationRegistry> {
  @Override
  public AutomationRegistry get() {
    return newInstance();
  }

  public static AutomationRegistryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AutomationRegistry newInstance() {
    return new AutomationRegistry();
  }

  /**
   * The holder class defers building the single factory until create first runs.
   */
  private static final class InstanceHolder {
    static final AutomationRegistryFactory INSTANCE = new AutomationRegistryFactory();
  }
}
