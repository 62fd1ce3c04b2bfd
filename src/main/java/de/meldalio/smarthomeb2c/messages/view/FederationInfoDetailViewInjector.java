/*
 * Fills the three package-visible dependency fields of a FederationInfoDetailView from Dagger
 * providers, either through the MembersInjector interface or through one static setter per field.
 * Each injectMembers call asks every provider for a value again, so whether views share instances
 * depends on how the providers are scoped.
 */
package de.meldalio.smarthomeb2c.messages.view;

import javax.inject.Provider;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;
import de.meldalio.smarthomeb2c.messages.entity.MessagesBuilder;

public final class FederationInfoDetailViewInjector implements MembersInjector<FederationInfoDetailView> {
  private final Provider<FeatureFlags> featureFlagsProvider;
  private final Provider<MessagesBuilder> messagesBuilderProvider;
  private final Provider<WebUtils> webUtilsProvider;

  public FederationInfoDetailViewInjector(Provider<FeatureFlags> featureFlagsProvider,
      Provider<MessagesBuilder> messagesBuilderProvider, Provider<WebUtils> webUtilsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.messagesBuilderProvider = messagesBuilderProvider;
    this.webUtilsProvider = webUtilsProvider;
  }

  /**
   * Calls each provider once, in a fixed order, and passes the result to the matching static
   * setter. If a provider throws, the fields before it are already set and the rest stay unset.
   */
  @Override
  public void injectMembers(FederationInfoDetailView instance) {
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectMessagesBuilder(instance, messagesBuilderProvider.get());
    injectWebUtils(instance, webUtilsProvider.get());
  }

  public static void injectFeatureFlags(FederationInfoDetailView instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectMessagesBuilder(FederationInfoDetailView instance,
      MessagesBuilder messagesBuilder) {
    instance.messagesBuilder = messagesBuilder;
  }

  public static void injectWebUtils(FederationInfoDetailView instance, WebUtils webUtils) {
    instance.webUtils = webUtils;
  }
}
