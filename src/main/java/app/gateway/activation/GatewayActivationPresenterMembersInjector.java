/*
 * Sets the presenter's package-private dateTimeUtils field, which the countdown uses to format
 * remaining time in its logs.
 */
package app.gateway.activation;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

public final class GatewayActivationPresenterMembersInjector{
  public static void injectDateTimeUtils(GatewayActivationPresenterImpl presenter, DateTimeUtils dateTimeUtils){ presenter.dateTimeUtils = dateTimeUtils; }
}
