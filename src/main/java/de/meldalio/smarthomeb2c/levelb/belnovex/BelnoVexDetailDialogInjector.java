package de.meldalio.smarthomeb2c.levelb.belnovex;

import belnovex.BelnoVexDetailActions;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

/**
 * Dagger member injector that writes the presenter and sentryHelper fields of
 * BelnoVexDetailDialog directly.
 */
public final class BelnoVexDetailDialogInjector {
  public static void setPresenter(BelnoVexDetailDialog instance, BelnoVexDetailActions presenter) {
    instance.presenter = presenter;
  }

  public static void setSentryHelper(BelnoVexDetailDialog instance, SentryHelper sentryHelper) {
    instance.sentryHelper = sentryHelper;
  }
}
