/*
 * Dagger factory that builds an UpgradeToPremiumLinkBuilder from a Context. get() reads the
 * context provider on every call and returns a new builder, so nothing is cached; create wraps the
 * provider, and newInstance builds directly from a Context already in hand.
 */
package app.di.storage;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.domain.UpgradeToPremiumLinkBuilder;

public final class UpgradeLinkBuilderFactory implements
    Factory<UpgradeToPremiumLinkBuilder> {

  private final Provider<Context> contextProvider;

  public UpgradeLinkBuilderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UpgradeToPremiumLinkBuilder get() {
    return newInstance(contextProvider.get());
  }

  public static UpgradeLinkBuilderFactory create(
      Provider<Context> contextProvider) {
    return new UpgradeLinkBuilderFactory(contextProvider);
  }

  public static UpgradeToPremiumLinkBuilder newInstance(Context context) {
    return new UpgradeToPremiumLinkBuilder(context);
  }
}
