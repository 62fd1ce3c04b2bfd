/*
 * Dagger Factory that builds an ActionDispatcher from a provider of the handler set. Each get call
 * fetches the set from the provider and passes it to newInstance, so every call yields a new
 * dispatcher. The static create and newInstance methods serve wiring code that already holds a
 * provider or a ready set.
 */
package app.devicecontrol.handlers;

import dagger.internal.Provider;

import dagger.internal.Factory;
import de.meldalio.smarthomeb2c.networking.client.beans.DeviceAction;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.Set;

public final class ActionDispatcherFactory implements Factory<ActionDispatcher> {
  private final Provider<Set<ActionHandler<DeviceAction, ? extends DeviceModel>>> handlersProvider;

  public ActionDispatcherFactory(
      Provider<Set<ActionHandler<DeviceAction, ? extends DeviceModel>>> handlersProvider) {
    this.handlersProvider = handlersProvider;
  }

  public static ActionDispatcherFactory create(
      Provider<Set<ActionHandler<DeviceAction, ? extends DeviceModel>>> handlersProvider) {
    return new ActionDispatcherFactory(handlersProvider);
  }

  public static ActionDispatcher newInstance(
      Set<ActionHandler<DeviceAction, ? extends DeviceModel>> handlers) {
    return new ActionDispatcher(handlers);
  }

  @Override
  public ActionDispatcher get() {
    // The set is fetched on each call and never cached in this factory.
    return newInstance(handlersProvider.get());
  }
}
