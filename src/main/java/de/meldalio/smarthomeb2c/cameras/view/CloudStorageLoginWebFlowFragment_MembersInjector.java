/*
 * Assigns a CloudStorageLoginWebFlowFragment's dialog helper, web presenter and web utilities, one
 * field per static method. Each reference is stored unchanged.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import app.camera2.CameraPresenter;
import app.camera2.CameraView;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.WebUtils;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

public final class CloudStorageLoginWebFlowFragment_MembersInjector {
  public static void injectDialogHelper(CloudStorageLoginWebFlowFragment instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  /**
   * Only a CameraPresenter parameterised on CameraView fits this field, which the fragment names
   * webFlowPresenter.
   */
  public static void injectWebFlowPresenter(CloudStorageLoginWebFlowFragment instance,
      CameraPresenter<CameraView> webFlowPresenter) {
    instance.webFlowPresenter = webFlowPresenter;
  }

  public static void injectWebUtils(CloudStorageLoginWebFlowFragment instance, WebUtils webUtils) {
    instance.webUtils = webUtils;
  }
}
