package app.di5;

import analytics.tracking.GatewayEventTracker;

import de.meldalio.smarthomeb2c.commons.business.api.CustomerInfoApi2;

/**
 * Built by ServiceFactory from the customer-info API and the gateway event tracker; it holds both
 * for the screen that uses it.
 */
public class ActionsAdapter {
  private final CustomerInfoApi2 api;

  private final GatewayEventTracker helper;

  public ActionsAdapter(CustomerInfoApi2 api, GatewayEventTracker helper) {
    this.api = api;
    this.helper = helper;
  }
}
