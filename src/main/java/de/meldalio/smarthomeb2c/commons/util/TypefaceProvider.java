/*
 * Loads font resources as Typeface objects and memoizes them in a static map keyed by the Font
 * constant's name, so all TypefaceProvider instances share one cache. A failed load is reported to
 * Sentry and the log, and the caller gets null.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.uikit.customfontviews.Font;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

public class TypefaceProvider {
  private static final Map<String, Typeface> typefaceCache = new HashMap<>();
  private final Context context;
  private final SentryHelper sentryHelper;

  public TypefaceProvider(Context context, SentryHelper sentryHelper) {
    this.context = context;
    this.sentryHelper = sentryHelper;
  }

  public Typeface getTypeface(Font font) {
    // Locking the shared map makes check, load and store one step, so concurrent first requests
    // for a font load it only once.
    synchronized (typefaceCache) {
      if (!typefaceCache.containsKey(font.name())) {
        try {
          Typeface typeface =
              ResourcesCompat.getFont(context, font.getResource());
          typefaceCache.put(font.name(), typeface);
        } catch (Exception e) {
          sentryHelper.captureExceptionWithMessage(e,
              "Could not get typeface '" + font.name() + "'");
          Logger2.forClass(TypefaceProvider.class)
              .error("Could not get typeface '" + font.name() + "' because " + e.getMessage());
          // Nothing is stored on failure, so the next request for the same font tries loading
          // again.
          return null;
        }
      }
      return typefaceCache.get(font.name());
    }
  }
}
