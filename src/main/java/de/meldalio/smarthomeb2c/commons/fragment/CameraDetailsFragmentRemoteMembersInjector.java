/*
 * Two static setters give a CameraDetailsFragmentRemote its device repository and its view-model
 * factory by writing the fragment's fields directly, and each reference is kept unchanged.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.devicemenu.DeviceRepository;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import ui.cameras.CamerasViewModel;

public final class CameraDetailsFragmentRemoteMembersInjector {
  /**
   * Despite the method name, this sets the field cameraUseCase.
   */
  public static void injectRemoteClient(CameraDetailsFragmentRemote instance,
      DeviceRepository cameraUseCase) {
    instance.cameraUseCase = cameraUseCase;
  }

  public static void injectViewModelFactory(CameraDetailsFragmentRemote instance,
      ViewModelFactory<CamerasViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
