/*
 * Builds an ItemRetriever from a GatewayRESTCaller through NetworkingModule.provideItemRetriever,
 * forming the step after ProvideGatewayRestCallerFactory in the gateway chain.
 */
package app.di7;

import dagger.internal.Provider;

import de.meldalio.smarthome.gwcomm.rest.GatewayRESTCaller;
import de.meldalio.smarthome.gwcomm.rest.ItemRetriever;

public final class ProvideItemRetrieverFactory implements dagger.internal.Factory<ItemRetriever> {
  private final NetworkingModule module;

  private final Provider<GatewayRESTCaller> callerProvider;

  public ProvideItemRetrieverFactory(
      final NetworkingModule module, final Provider<GatewayRESTCaller> callerProvider) {

    this.module = module;
    this.callerProvider = callerProvider;
  }

  public static ProvideItemRetrieverFactory create(
      final NetworkingModule module, final Provider<GatewayRESTCaller> callerProvider) {

    return new ProvideItemRetrieverFactory(module, callerProvider);
  }

  public static ItemRetriever provideInstance(
      final NetworkingModule module, final GatewayRESTCaller callerProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideItemRetriever(callerProvider));
  }

  @Override
  public ItemRetriever get() {
    // The caller is fetched on each get(), and the module result is checked for null before it is
    // returned.
    return provideInstance(module, callerProvider.get());
  }
}
