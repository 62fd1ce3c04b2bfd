/*
 * Static creation helper that builds an SmsMessageMapper from its three collaborators; it sits in
 * the mapper's package because that constructor is package-private.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import dagger.internal.Factory;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

public final class SmsMessageMapperFactory {
  public static SmsMessageMapper newInstance(Context context, DateTimeUtils dateTimeUtils,
      PreferencesProvider preferencesProvider) {
    return new SmsMessageMapper(context, dateTimeUtils, preferencesProvider);
  }
}
