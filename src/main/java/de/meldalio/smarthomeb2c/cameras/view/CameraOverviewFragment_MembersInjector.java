/*
 * Assigns the dependencies of a CameraOverviewFragment. Each of the five static methods writes its
 * argument directly into one field of the given fragment, with no null check or copy. No method
 * depends on another, so they can be called in any order. A null fragment makes the assignment
 * throw NullPointerException, while a null dependency is stored as null.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.cameras.connection.CameraSnapshotImageLoader;
import de.meldalio.smarthomeb2c.cameras.domain.repository.CamerasStateStore;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import ui.cameras.CamerasViewModel;

public final class CameraOverviewFragment_MembersInjector {
  public static void injectCamerasStateStore(CameraOverviewFragment instance,
      CamerasStateStore camerasStateStore) {
    instance.camerasStateStore = camerasStateStore;
  }

  public static void injectSnapshotImageLoader(CameraOverviewFragment instance,
      CameraSnapshotImageLoader snapshotImageLoader) {
    instance.snapshotImageLoader = snapshotImageLoader;
  }

  public static void injectLayoutConfiguration(CameraOverviewFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void injectUtils(CameraOverviewFragment instance, Utils utils) {
    instance.utils = utils;
  }

  /**
   * The factory is typed on CamerasViewModel, so the compiler accepts only a factory for that view
   * model here.
   */
  public static void injectViewModelFactory(CameraOverviewFragment instance,
      ViewModelFactory<CamerasViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
