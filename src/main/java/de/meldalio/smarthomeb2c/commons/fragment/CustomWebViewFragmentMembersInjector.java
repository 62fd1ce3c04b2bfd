/*
 * Static setters assign the dependencies of a CustomWebViewFragment directly to its fields, one
 * field per setter, and store each reference unchanged with no null check.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.webview.WebRequestRouter;

import web.mime.MimeType;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;

import java.util.Set;

public final class CustomWebViewFragmentMembersInjector {
  public static void injectPreferencesProvider(CustomWebViewFragment instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  /**
   * Writes the AppDialogController to dialogHelper, which is named differently from the method.
   */
  public static void injectWebViewHelper(CustomWebViewFragment instance,
      AppDialogController dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  /**
   * Stores the WebRequestRouter in the field fileInterceptor.
   */
  public static void injectWebViewConfig(CustomWebViewFragment instance,
      WebRequestRouter fileInterceptor) {
    instance.fileInterceptor = fileInterceptor;
  }

  /**
   * The set is stored by reference as requestHandlers, so the fragment works on the same Set
   * object it was given.
   */
  public static void injectPlugins(CustomWebViewFragment instance,
      Set<MimeType> requestHandlers) {
    instance.requestHandlers = requestHandlers;
  }

  public static void injectWebUtils(CustomWebViewFragment instance, WebUtils webUtils) {
    instance.webUtils = webUtils;
  }
}
