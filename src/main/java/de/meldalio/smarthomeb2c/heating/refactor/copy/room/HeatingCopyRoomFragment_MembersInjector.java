/*
 * Gives a HeatingCopyRoomFragment its view model factory for CopyRoomViewModel and its dialog
 * controller, each taken from a provider when injectMembers runs. create accepts either provider
 * kind, and javax.inject ones are adapted to dagger providers so the injector keeps a single
 * provider type. The static inject methods write the fragment's fields directly and can be used
 * alone to set one field.
 */
package de.meldalio.smarthomeb2c.heating.refactor.copy.room;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import app.heating.copy.CopyRoomViewModel;

/**
 * Sets the view model factory and dialog controller of a HeatingCopyRoomFragment.
 */
public final class HeatingCopyRoomFragment_MembersInjector implements MembersInjector<HeatingCopyRoomFragment> {
  /**
   * Typed to CopyRoomViewModel, so only a factory for that view model fits here.
   */
  private final Provider<ViewModelFactory<CopyRoomViewModel>> viewModelFactoryProvider;
  /**
   * Named dialogUtils but yields an AppDialogController, which lands in the fragment's dialogUtils
   * field.
   */
  private final Provider<AppDialogController> dialogUtilsProvider;

  public HeatingCopyRoomFragment_MembersInjector(Provider<ViewModelFactory<CopyRoomViewModel>> viewModelFactoryProvider,
      Provider<AppDialogController> dialogUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
  }

  public static MembersInjector<HeatingCopyRoomFragment> create(Provider<ViewModelFactory<CopyRoomViewModel>> viewModelFactoryProvider,
      Provider<AppDialogController> dialogUtilsProvider) {
    return new HeatingCopyRoomFragment_MembersInjector(viewModelFactoryProvider,
        dialogUtilsProvider);
  }

  public static MembersInjector<HeatingCopyRoomFragment> create(javax.inject.Provider<ViewModelFactory<CopyRoomViewModel>> viewModelFactoryProvider,
      javax.inject.Provider<AppDialogController> dialogUtilsProvider) {
    return new HeatingCopyRoomFragment_MembersInjector(Providers.asDaggerProvider(viewModelFactoryProvider),
        Providers.asDaggerProvider(dialogUtilsProvider));
  }

  @Override
  public void injectMembers(HeatingCopyRoomFragment instance) {
    // The factory is set first, then the dialog controller; each provider is asked once per call.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
  }

  public static void injectViewModelFactory(HeatingCopyRoomFragment instance, ViewModelFactory<CopyRoomViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDialogUtils(HeatingCopyRoomFragment instance, AppDialogController dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }
}
