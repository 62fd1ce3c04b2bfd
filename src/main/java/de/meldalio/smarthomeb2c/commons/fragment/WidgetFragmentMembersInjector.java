/*
 * Static setters supply a WidgetFragment with its layout configuration, icon repository,
 * utilities, presenter and a boolean LiveData. Each one is assigned straight to a field and kept
 * as given.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import androidx.lifecycle.LiveData;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.widget.ui.WidgetMvpContract;

public final class WidgetFragmentMembersInjector {
  public static void injectLayoutConfiguration(WidgetFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void injectIconRepository(WidgetFragment instance, IconRepository iconRepository) {
    instance.iconRepository = iconRepository;
  }

  public static void injectUtils(WidgetFragment instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectPresenter(WidgetFragment instance, WidgetMvpContract.Presenter presenter) {
    // The field has the interface type WidgetMvpContract.Presenter, so any implementation passed
    // in is accepted.
    instance.presenter = presenter;
  }

  public static void injectVisibilityLiveData(WidgetFragment instance,
      LiveData<Boolean> devicesLiveData) {
    // The LiveData passed here is stored in devicesLiveData, a field not named after visibility.
    instance.devicesLiveData = devicesLiveData;
  }
}
