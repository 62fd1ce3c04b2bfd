/*
 * Assigns each dependency of an AuroraWebviewFragment straight into one of that fragment's fields,
 * using one static setter per field. Each setter stores the given reference as it is, with no null
 * check, and a later call replaces the earlier value. The setters do not rely on one another, so
 * they can run in any order. The fragment only sees a dependency once that dependency's setter has
 * run, and until then the field keeps its default value.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.pairing.BooleanLiveData;

import app.core.DeepLinkHandler;

import adjust.AdjustBridge;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.ConfigStrings;
import de.meldalio.smarthomeb2c.commons.util.ViewUtils;

import barcode.BarcodeHandler;

import app.di.storage.PairingUrlBuilder;

import java.util.Set;

public final class AuroraWebviewFragmentMembersInjector {
  public static void injectInterceptors(AuroraWebviewFragment instance,
      Set<WebViewLauncher> interceptors) {
    // The fragment holds this exact Set object, so later changes to the set are visible through
    // the field.
    instance.interceptors = interceptors;
  }

  public static void injectDialogResults(AuroraWebviewFragment instance,
      UrlSuccessLiveData dialogResults) {
    instance.dialogResults = dialogResults;
  }

  public static void injectAuthConfig(AuroraWebviewFragment instance, AdjustBridge authConfig) {
    instance.authConfig = authConfig;
  }

  public static void injectPreferences(AuroraWebviewFragment instance,
      PreferencesProvider preferences) {
    instance.preferences = preferences;
  }

  public static void injectBarcodeResults(AuroraWebviewFragment instance,
      BarcodeHandler barcodeResults) {
    instance.barcodeResults = barcodeResults;
  }

  /**
   * Writes the field sentryHelper2, whose name differs from the method's.
   */
  public static void injectSentryHelper(AuroraWebviewFragment instance,
      SentryHelper sentryHelper2) {
    instance.sentryHelper2 = sentryHelper2;
  }

  public static void injectViewUtils(AuroraWebviewFragment instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  public static void injectPartnerProvider(AuroraWebviewFragment instance,
      ConfigStrings partnerProvider) {
    instance.partnerProvider = partnerProvider;
  }

  public static void injectUrlConfig(AuroraWebviewFragment instance, PairingUrlBuilder urlConfig) {
    instance.urlConfig = urlConfig;
  }

  public static void injectFeatureFlags(AuroraWebviewFragment instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectOauthResults(AuroraWebviewFragment instance,
      DeepLinkHandler oauthResults) {
    // Stores the DeepLinkHandler in oauthResults, where the fragment reads it.
    instance.oauthResults = oauthResults;
  }

  public static void injectWifiSetupResults(AuroraWebviewFragment instance,
      BooleanLiveData wifiSetupResults) {
    instance.wifiSetupResults = wifiSetupResults;
  }
}
