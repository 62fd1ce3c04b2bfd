/*
 * Dagger factory that builds AuthorizeGatewayConnection from a GatewayAuthorizerImpl provider.
 * get() pulls one authorizer and hands it to newInstance, so each call yields a new use case.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases;

import app.gateway.auth.GatewayAuthorizerImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthorizeGatewayConnection_Factory implements Factory<AuthorizeGatewayConnection> {
  private final Provider<GatewayAuthorizerImpl> authenticationProvider;

  public AuthorizeGatewayConnection_Factory(Provider<GatewayAuthorizerImpl> authenticationProvider) {
    this.authenticationProvider = authenticationProvider;
  }

  @Override
  public AuthorizeGatewayConnection get() {
    // The provider is asked on every call, so whether the authorizer is shared depends on how that
    // provider is bound.
    return newInstance(authenticationProvider.get());
  }

  public static AuthorizeGatewayConnection_Factory create(
      javax.inject.Provider<GatewayAuthorizerImpl> authenticationProvider) {
    // Adapts a javax.inject provider to Dagger's own Provider type before storing it.
    return new AuthorizeGatewayConnection_Factory(Providers.asDaggerProvider(authenticationProvider));
  }

  public static AuthorizeGatewayConnection_Factory create(
      Provider<GatewayAuthorizerImpl> authenticationProvider) {
    return new AuthorizeGatewayConnection_Factory(authenticationProvider);
  }

  public static AuthorizeGatewayConnection newInstance(GatewayAuthorizerImpl authenticator) {
    return new AuthorizeGatewayConnection(authenticator);
  }
}
