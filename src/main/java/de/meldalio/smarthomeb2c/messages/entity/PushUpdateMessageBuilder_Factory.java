/*
 * Static creation point that calls the push update builder's package-private constructor, which it
 * can reach because it shares that package.
 */
package de.meldalio.smarthomeb2c.messages.entity;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

public final class PushUpdateMessageBuilder_Factory {
  public static PushUpdateMessageBuilder create(
      Context context, DateTimeUtils dateTimeUtils, PreferencesProvider preferencesProvider) {
    return new PushUpdateMessageBuilder(context, dateTimeUtils, preferencesProvider);
  }
}
