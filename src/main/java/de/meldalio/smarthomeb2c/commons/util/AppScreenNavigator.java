/*
 * Builds and shows the app's screens. Each call becomes a fragment transaction, a dialog shown
 * through the dialog helper, a bottom sheet, an activity start or an opened camera URL. Fragment
 * transactions go through buildFragmentTransaction, which picks the main or secondary container,
 * can run back-stack preparation, adds or replaces, and names the back stack entry with the
 * fragment's tag; the wrappers commit with commitAllowingStateLoss. The guarded entry points share
 * one lastClickTime, so a guarded call within 200 ms of the last accepted one is dropped,
 * whichever screen it targets. isTopFragment and isTopFragmentOrDashboard read the entry names
 * those transactions wrote, so tags must match on both sides.
 */
package de.meldalio.smarthomeb2c.commons.util;

import app.core.FragmentTransactionHelper;
import resources.ResourceIds;
import app.schedule.UrlOpener;
import app.scenes.callbacks.DeviceSelectionListener;
import app.listeners2.FolderListListener;
import app.listeners2.NameCallbacks;
import app.listeners2.DeviceListener;
import app.di.storage.PairingMode;
import app.camera2.CameraList;
import app.camera2.CameraListState;
import app.heating.data.HeatingProfile2;
import app.presentation3.DeviceCollection;
import app.situation.SituationTimespan;
import heating.HeatingSettingsCallback;
import listener.MessageDetailsListener;
import connection.Callback2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.activation.account.AccountRegistrationFragment;
import de.meldalio.smarthomeb2c.activation.connection.NoWifiConnectionFragment;
import de.meldalio.smarthomeb2c.activation.gateway.activate.GatewayActivationFragment;
import de.meldalio.smarthomeb2c.activation.gateway.activate.error.GatewayActivationErrorAlreadyRegisteredFragment;
import de.meldalio.smarthomeb2c.activation.gateway.activate.error.GatewayActivationErrorGenericFragment;
import de.meldalio.smarthomeb2c.activation.gateway.activate.error.GatewayActivationErrorInvalidCodeFragment;
import de.meldalio.smarthomeb2c.activation.gateway.activate.error.GatewayActivationErrorUsedCodeFragment;
import de.meldalio.smarthomeb2c.activation.gateway.activationCode.EnterGatewayActivationCodeFragment;
import de.meldalio.smarthomeb2c.activation.gateway.found.FoundGatewayFragment;
import de.meldalio.smarthomeb2c.activation.gateway.found.sps.FoundSpeedPortSmartFragment;
import de.meldalio.smarthomeb2c.activation.gateway.instructions.SetupInstructionsFragment;
import de.meldalio.smarthomeb2c.activation.gateway.notFound.NoGatewayFoundFragment;
import de.meldalio.smarthomeb2c.activation.gateway.registration.ActivationOptionsBottomDialog;
import de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayQRScannerFragment;
import de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationFragment;
import de.meldalio.smarthomeb2c.activation.gateway.search.SearchingGatewayFragment;
import de.meldalio.smarthomeb2c.activation.gateway.selection.GatewaySelectionFragment;
import de.meldalio.smarthomeb2c.activation.gateway.setup.GatewaySetupWebViewFragment;
import de.meldalio.smarthomeb2c.activation.gateway.success.GatewayActivationSuccessFragment;
import de.meldalio.smarthomeb2c.alarm.fragment.AlarmProfileFragment;
import de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemSettingsFragment;
import de.meldalio.smarthomeb2c.alarm.fragment.ErgoFragment;
import de.meldalio.smarthomeb2c.alarm.fragment.ErgoWebViewFragment;
import de.meldalio.smarthomeb2c.arrival.ComingHomeFragment;
import de.meldalio.smarthomeb2c.cameras.view.CameraOverviewFragment;
import de.meldalio.smarthomeb2c.cameras.view.CameraTimelineFragment;
import de.meldalio.smarthomeb2c.cameras.view.CloudStorageLoginPreviewFragment;
import de.meldalio.smarthomeb2c.cameras.view.CloudStorageLoginWebFlowFragment;
import de.meldalio.smarthomeb2c.cameras.view.CloudStorageLogoutFragment;
import de.meldalio.smarthomeb2c.commons.fragment.AddContactFragment;
import de.meldalio.smarthomeb2c.commons.fragment.AddToWidgetFragment;
import de.meldalio.smarthomeb2c.commons.fragment.AppManagementFragment;
import de.meldalio.smarthomeb2c.commons.fragment.DeviceSelectionFragment;
import de.meldalio.smarthomeb2c.commons.fragment.EditPinFragment;
import de.meldalio.smarthomeb2c.commons.fragment.EditWidgetFragment;
import de.meldalio.smarthomeb2c.commons.fragment.HomeBaseSettingsFragment;
import de.meldalio.smarthomeb2c.commons.fragment.LocationFragment;
import de.meldalio.smarthomeb2c.commons.fragment.ManageContactsFragment;
import de.meldalio.smarthomeb2c.commons.fragment.ManageDevicesFragment;
import de.meldalio.smarthomeb2c.commons.fragment.MyAccountFragment;
import de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragment;
import de.meldalio.smarthomeb2c.commons.fragment.PairingWizardFragment;
import de.meldalio.smarthomeb2c.commons.fragment.PinStatusFragment;
import de.meldalio.smarthomeb2c.commons.fragment.PresenceHeatingProfileSelectionFragment;
import de.meldalio.smarthomeb2c.commons.fragment.WidgetFragment;
import de.meldalio.smarthomeb2c.commons.fragment.atHome.AtHomeFragment;
import de.meldalio.smarthomeb2c.commons.fragment.away.AwayFragment;
import de.meldalio.smarthomeb2c.commons.fragment.away.timespans.TimespanConfigurationFragment;
import de.meldalio.smarthomeb2c.commons.fragment.away.timespans.TimespansFragment;
import de.meldalio.smarthomeb2c.commons.fragment.messageSettings.MessageSettingsFragment;
import de.meldalio.smarthomeb2c.commons.licenses.LicenseDetailsFragment;
import de.meldalio.smarthomeb2c.commons.ui.listener.WidgetItemListener;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;
import de.meldalio.smarthomeb2c.freemium.FreemiumFragment;
import de.meldalio.smarthomeb2c.freemium.PremiumFragment;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;
import de.meldalio.smarthomeb2c.heating.view.LorneViaControlFragment;
import de.meldalio.smarthomeb2c.heating.view.HeatingSettingsFragment;
import de.meldalio.smarthomeb2c.messages.fragment.MessageDetailsPagerFragment;
import de.meldalio.smarthomeb2c.messages.fragment.MessagesFragment;
import de.meldalio.smarthomeb2c.openid.localaccess.ActivateLocalAccessActivity;
import de.meldalio.smarthomeb2c.situations.ui.listener.SituationGenericListener;
import de.meldalio.smarthomeb2c.voices.settings.VoiceSettingsFragment;
import de.meldalio.speedport.UpnpDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppScreenNavigator {

    /**
     * Shows most full screens and dialogs by fragment and tag, and also supplies navigateBack for
     * goBack and dismissDialog for showFavouriteSituations.
     */
    private final DialogHelper dialogHelper;
    /**
     * Used only by openCamera, to open a camera by URL instead of showing the in-app timeline.
     */
    private final UrlOpener cameraLauncher;
    /**
     * Queried in isFreemiumAllowed on every camera open, so a change in availability takes effect
     * on the next call.
     */
    private final FreemiumAvailability freemiumAvailability;

    /**
     * Time in milliseconds of the last click that isRapidClick accepted. It starts at 0, so the
     * first guarded call passes. Every guarded method shares it, so a click on one screen can
     * block a different screen opened within 200 ms.
     */
    private long lastClickTime;

    /**
     * Only stores the three collaborators; no navigation happens until a show method is called.
     */
    public AppScreenNavigator(@NonNull final UrlOpener cameraLauncher, @NonNull final DialogHelper dialogHelper, @NonNull final FreemiumAvailability freemiumAvailability) {
        this.freemiumAvailability = freemiumAvailability;
        this.cameraLauncher = cameraLauncher;
        this.dialogHelper = dialogHelper;
    }

    /**
     * Builds the transaction but does not commit it; every caller here commits with
     * commitAllowingStateLoss. toSecondary picks the secondary container, otherwise the main one
     * is used. With resetBackstack, the transaction goes through FragmentTransactionHelper.prepare
     * before the add or replace is recorded. The tag names both the fragment and its back stack
     * entry, which isTopFragment, isTopFragmentOrDashboard and popGatewayFragments later look up.
     */
    @NonNull
    private FragmentTransaction buildFragmentTransaction(@NonNull final Fragment fragmentToAdd, @NonNull final FragmentManager fragmentManager, final String tag,
                                                         final boolean resetBackstack, final boolean replace, final boolean toSecondary) {
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        final int containerId;
        if (toSecondary) {
            containerId = ResourceIds.secondaryContainer;
        } else {
            containerId = ResourceIds.mainContainer;
        }

        if (resetBackstack) {
            FragmentTransactionHelper.prepare(fragmentTransaction);
        }
        // replace removes the fragments already in the container before adding the new one; add
        // puts the new fragment on top and leaves the earlier ones attached.
        if (replace) {
            fragmentTransaction.replace(containerId, fragmentToAdd, tag);
        } else {
            fragmentTransaction.add(containerId, fragmentToAdd, tag);
        }
        // The entry is pushed for both add and replace, so pressing back reverses this
        // transaction, and the entry name always equals the fragment tag.
        fragmentTransaction.addToBackStack(tag);
        return fragmentTransaction;
    }

    /**
     * Returns true and leaves lastClickTime unchanged when less than 200 ms have passed since the
     * last accepted click; otherwise it records the current time and returns false. Example: a
     * click accepted at 1000 makes a call at 1150 rejected (150 < 200), and 1000 is kept. A call
     * at 1250 is then accepted (250 ms), although only 100 ms passed since the rejected one.
     */
    private boolean isRapidClick() {
        if (System.currentTimeMillis() - lastClickTime < 200) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    /**
     * True when the caller already allows it or when freemium is enabled; the availability check
     * runs even when isAllowed is true. Example: isAllowed false with freemium enabled gives true;
     * both false gives false.
     */
    private boolean isFreemiumAllowed(final boolean isAllowed) {
        final boolean result = freemiumAvailability.isFreemiumEnabled();
        return isAllowed || result;
    }

    /**
     * Called by showPairingWizard to remove the search, found, registration and success gateway
     * fragments still named on the back stack. It returns at once on an empty stack. Each match
     * gets its own transaction, committed with state loss allowed. Only the fragments are removed;
     * the back stack entries themselves are not popped here.
     */
    private void popGatewayFragments(@NonNull final FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() == 0) {
            return;
        }

        final Set<String> gatewayFragments = new HashSet<>(Arrays.asList(SearchingGatewayFragment.TAG, FoundGatewayFragment.TAG, GatewayRegistrationFragment.TAG, GatewayActivationSuccessFragment.TAG));
        // Walks from the newest entry down to the oldest; a tag that appears in several entries
        // triggers a removal for each one.
        for (int i = fragmentManager.getBackStackEntryCount() - 1; i >= 0; i--) {
            final String fragmentTag = fragmentManager.getBackStackEntryAt(i).getName();
            // Entries pushed without a name return null here and are skipped.
            if ((fragmentTag != null) && (gatewayFragments.contains(fragmentTag))) {

                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragmentManager.findFragmentByTag(fragmentTag));
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Always targets the main container and always runs back-stack preparation. Despite the name,
     * replace false adds on top instead of replacing. Every gateway activation step and account
     * registration comes through here.
     */
    private void replaceFragmentWithBackStack(@NonNull final Fragment fragmentToReplace, @NonNull final FragmentManager fragmentManager, final String stackName, final boolean replace) {
        buildFragmentTransaction(fragmentToReplace, fragmentManager, stackName, true, replace, false).commitAllowingStateLoss();
    }

    /**
     * Main-container counterpart of addFragmentToSecondaryPane, with both the reset and the
     * replace choice left to the caller.
     */
    private void addFragment(@NonNull final Fragment fragmentToAdd, @NonNull final FragmentManager fragmentManager, final String stackName, final boolean resetBackstack,
                             final boolean replace) {
        buildFragmentTransaction(fragmentToAdd, fragmentManager, stackName, resetBackstack, replace, false).commitAllowingStateLoss();
    }

    /**
     * Always adds, never replaces, into the secondary container; only resetBackstack varies.
     * showAlarmProfile and showTimespanConfiguration pass their replace argument into this
     * resetBackstack slot.
     */
    private void addFragmentToSecondaryPane(@NonNull final Fragment fragmentToAdd, @NonNull final FragmentManager fragmentManager, final String stackName, final boolean resetBackstack) {
        buildFragmentTransaction(fragmentToAdd, fragmentManager, stackName, resetBackstack, false, true).commitAllowingStateLoss();
    }

    /**
     * Opens the camera by URL only when freemium is allowed, the camera is not a vendor cloud
     * camera and it is proxied; the URL opener receives the camera's getUsername value. Every
     * other combination shows the timeline by the camera's UUID. Example: the same allowed,
     * non-vendor camera with isProxied false goes to the timeline.
     */
    private void openCamera(@NonNull final Activity activity, @NonNull final FragmentManager fragmentManager, @NonNull final Camera camera,
                            final boolean isFreemiumAllowed) {
        if (isFreemiumAllowed(isFreemiumAllowed) && !camera.isVendorCloudCamera() && camera.isProxied()) {
            cameraLauncher.openUrl(activity, camera.getUsername());
        } else {
            showCameraTimeline(fragmentManager, camera.getUuid());
        }
    }

    /**
     * Shared by showMyAccount and showGatewayAccount. The rapid-click guard runs before the
     * fragment is built, so a dropped click creates nothing. Null args leaves the fragment without
     * arguments.
     */
    private void showMyAccountWithArgs(@NonNull final FragmentManager fragmentManager, @Nullable final Bundle args) {
        if (isRapidClick()) {
            return;
        }
        final MyAccountFragment myAccountFragment = new MyAccountFragment();
        if (args != null) {
            myAccountFragment.setArguments(args);
        }
        dialogHelper.showFragment(fragmentManager, myAccountFragment, "tag_my_account_fragment", true);
    }

    /**
     * Single path for showManageDevices, showFirmwareUpdate, showSetupConfiguration and
     * showManageDevicesForDevice. All four share the rapid-click guard and the same tag and differ
     * only in the argument bundle.
     */
    private void showManageDevicesWithArgs(@NonNull final FragmentManager fragmentManager, @Nullable final Bundle args) {
        if (isRapidClick()) {
            return;
        }
        final ManageDevicesFragment manageDevicesFragment = new ManageDevicesFragment();
        if (args != null) {
            manageDevicesFragment.setArguments(args);
        }
        dialogHelper.showFragment(fragmentManager, manageDevicesFragment, "tag_config_client_fragment", true);
    }

    /**
     * Opens device management with the firmware update flag set to true.
     */
    public void showFirmwareUpdate(@NonNull final FragmentManager fragmentManager) {
        final Bundle args = new Bundle();
        args.putBoolean("argument_firmware_update_key", true);
        showManageDevicesWithArgs(fragmentManager, args);
    }

    /**
     * Unlike the account and device screens, this has no rapid-click guard, so quick repeated
     * calls each show a fragment.
     */
    public void showEditPin(@NonNull final FragmentManager fragmentManager, final EditPinFragment.PinConfirmListener confirmListener) {
        final EditPinFragment fragment = new EditPinFragment();
        fragment.setListener(confirmListener);
        dialogHelper.showFragment(fragmentManager, fragment, "edit_pin_fragment", true);
    }

    public void showEditWidgets(@NonNull final FragmentManager fragmentManager, final WidgetItemListener widgetItemListener) {
        final EditWidgetFragment fragment = new EditWidgetFragment();
        fragment.setItemListener(widgetItemListener);
        dialogHelper.showFragment(fragmentManager, fragment, "tag_edit_favourites_fragment", true);
    }

    /**
     * Delegates to showEnterActivationCode with a fixed placeholder as owner id, for callers that
     * have only a serial number.
     */
    public void showEnterActivationCodeSimple(@NonNull final FragmentManager fragmentManager, final String serialNumber) {
        final String ownerId = "<not used>";
        showEnterActivationCode(fragmentManager, serialNumber, ownerId);
    }

    /**
     * Shown with the dialog fragment's own show call, so it goes through neither
     * buildFragmentTransaction nor the dialog helper, and it adds no back stack entry for
     * isTopFragment to read.
     */
    public void showActivationOptions(@NonNull final FragmentManager fragmentManager, final ActivationOptionsBottomDialog.ActivationOptionsListener listener) {
        final ActivationOptionsBottomDialog dialogFragment = ActivationOptionsBottomDialog.newInstance(listener);
        dialogFragment.show(fragmentManager, ActivationOptionsBottomDialog.TAG);
    }

    /**
     * Replaces the main container after back-stack preparation; the serial number and owner id go
     * straight to newInstance.
     */
    public void showEnterActivationCode(@NonNull final FragmentManager fragmentManager, final String serialNumber, final String ownerId) {
        final Fragment fragment = EnterGatewayActivationCodeFragment.newInstance(serialNumber, ownerId);
        replaceFragmentWithBackStack(fragment, fragmentManager, EnterGatewayActivationCodeFragment.TAG, true);
    }

    /**
     * The guard runs first, so a rejected click leaves the gateway screens in place; only an
     * accepted call removes them before the wizard is shown.
     */
    public void showPairingWizard(@NonNull final FragmentManager fragmentManager, final String serialNumber, @NonNull final PairingMode pairingMode) {
        if (isRapidClick()) {
            return;
        }

        popGatewayFragments(fragmentManager);

        final PairingWizardFragment fragment = PairingWizardFragment.newInstance(pairingMode, serialNumber);
        dialogHelper.showFragment(fragmentManager, fragment, "tag_pairing_wizard_fragment", true);
    }

    public void showErgo(@NonNull final FragmentManager fragmentManager) {
        final ErgoFragment fragment = ErgoFragment.newInstance();
        dialogHelper.showFragment(fragmentManager, fragment, "ergo_fragment", true);
    }

    public void showErgoWebView(@NonNull final FragmentManager fragmentManager) {
        final ErgoWebViewFragment fragment = new ErgoWebViewFragment();
        dialogHelper.showFragment(fragmentManager, fragment, "ergo", true);
    }

    /**
     * The caller builds the fragment; this only places it in the secondary pane with a reset,
     * under a fixed tag.
     */
    public void showLorroviaFeedback(@NonNull final Fragment feedbackFragment, @NonNull final FragmentManager fragmentManager) {
        addFragmentToSecondaryPane(feedbackFragment, fragmentManager, "lorrovia_feedback_form", true);
    }

    /**
     * Adds instead of replacing, so the previous setup step stays in the container underneath;
     * popGatewayFragments later removes this tag.
     */
    public void showFoundGateway(@NonNull final FragmentManager fragmentManager, final String serialNumber) {
        final Fragment fragment = FoundGatewayFragment.newInstance(serialNumber);
        replaceFragmentWithBackStack(fragment, fragmentManager, FoundGatewayFragment.TAG, false);
    }

    /**
     * Adds on top like showFoundGateway, but its tag is not in the set that popGatewayFragments
     * removes.
     */
    public void showFoundSpeedPortSmart(@NonNull final FragmentManager fragmentManager, final String serialNumber) {
        final Fragment fragment = FoundSpeedPortSmartFragment.newInstance(serialNumber);
        replaceFragmentWithBackStack(fragment, fragmentManager, FoundSpeedPortSmartFragment.TAG, false);
    }

    public void showAddMonitor(@NonNull final Fragment fragment, @NonNull final FragmentManager fragmentManager) {
        addFragmentToSecondaryPane(fragment, fragmentManager, "tag_add_monitor_fragment", true);
    }

    /**
     * The six values go to newInstance with isDialog first, then a fixed false, then the two
     * translation keys, animation, icon and header ids. showPremium uses the same tag.
     */
    public void showFreemium(@NonNull final FragmentManager fragmentManager, final int translationKeyId1, final int translationKeyId2, final int animationId,
                             final int iconId, final int headerTextId, final boolean isDialog) {
        addFragmentToSecondaryPane(FreemiumFragment.newInstance(isDialog, false, translationKeyId1, translationKeyId2, animationId, iconId, headerTextId), fragmentManager, "tag_freemium_fragment", true);
    }

    /**
     * Each of the four activation error screens replaces the main container after preparation,
     * under its own fragment's TAG.
     */
    public void showActivationErrorAlreadyRegistered(@NonNull final FragmentManager fragmentManager) {
        final Fragment fragment = new GatewayActivationErrorAlreadyRegisteredFragment();
        replaceFragmentWithBackStack(fragment, fragmentManager, GatewayActivationErrorAlreadyRegisteredFragment.TAG, true);
    }

    public void showActivationErrorGeneric(@NonNull final FragmentManager fragmentManager) {
        final Fragment fragment = new GatewayActivationErrorGenericFragment();
        replaceFragmentWithBackStack(fragment, fragmentManager, GatewayActivationErrorGenericFragment.TAG, true);
    }

    public void showActivationErrorInvalidCode(@NonNull final FragmentManager fragmentManager) {
        final Fragment fragment = new GatewayActivationErrorInvalidCodeFragment();
        replaceFragmentWithBackStack(fragment, fragmentManager, GatewayActivationErrorInvalidCodeFragment.TAG, true);
    }

    public void showActivationErrorUsedCode(@NonNull final FragmentManager fragmentManager) {
        final Fragment fragment = new GatewayActivationErrorUsedCodeFragment();
        replaceFragmentWithBackStack(fragment, fragmentManager, GatewayActivationErrorUsedCodeFragment.TAG, true);
    }

    /**
     * When the gateway gives no activation code, the user types it in: the code entry screen opens
     * with the gateway's serial number and password.
     */
    public void showActivationErrorCodeNotFound(@NonNull final FragmentManager fragmentManager, final String serialNumber, final String password) {
        // The password is passed in the ownerId position of showEnterActivationCode.
        showEnterActivationCode(fragmentManager, serialNumber, password);
    }

    /**
     * The argument order here is owner id then serial number, the reverse of
     * showEnterActivationCode.
     */
    public void showGatewayActivation(@NonNull final FragmentManager fragmentManager, final String ownerId, final String serialNumber) {
        final Fragment fragment = GatewayActivationFragment.newInstance(ownerId, serialNumber);
        replaceFragmentWithBackStack(fragment, fragmentManager, GatewayActivationFragment.TAG, false);
    }

    /**
     * Added on top; popGatewayFragments removes this tag before the pairing wizard opens.
     */
    public void showGatewayActivationSuccess(@NonNull final FragmentManager fragmentManager) {
        final Fragment fragment = new GatewayActivationSuccessFragment();
        replaceFragmentWithBackStack(fragment, fragmentManager, GatewayActivationSuccessFragment.TAG, false);
    }

    public void showGatewayQrScanner(@NonNull final FragmentManager fragmentManager) {
        final Fragment fragment = new GatewayQRScannerFragment();
        replaceFragmentWithBackStack(fragment, fragmentManager, GatewayQRScannerFragment.TAG, true);
    }

    /**
     * Also added on top, and also removed later by popGatewayFragments.
     */
    public void showGatewayRegistration(@NonNull final FragmentManager fragmentManager, final String serialNumber) {
        final Fragment fragment = GatewayRegistrationFragment.newInstance(serialNumber);
        replaceFragmentWithBackStack(fragment, fragmentManager, GatewayRegistrationFragment.TAG, false);
    }

    /**
     * The device list goes to newInstance as an ArrayList; the screen replaces the main container
     * after preparation.
     */
    public void showGatewaySelection(@NonNull final FragmentManager fragmentManager, @NonNull final ArrayList<UpnpDevice> devices) {
        final Fragment fragment = GatewaySelectionFragment.newInstance(devices);
        replaceFragmentWithBackStack(fragment, fragmentManager, GatewaySelectionFragment.TAG, true);
    }

    /**
     * hasCloseButton only reaches newInstance; placement follows the same replace-with-preparation
     * path as the other setup screens.
     */
    public void showGatewaySetupWebView(@NonNull final FragmentManager fragmentManager, final boolean hasCloseButton) {
        final Fragment fragment = GatewaySetupWebViewFragment.newInstance(hasCloseButton);
        replaceFragmentWithBackStack(fragment, fragmentManager, GatewaySetupWebViewFragment.TAG, true);
    }

    /**
     * The cast is needed because the local variable is typed as Fragment; the callback is set
     * before the transaction is committed.
     */
    public void showHeatingSettings(@NonNull final FragmentManager fragmentManager, final HeatingSettingsCallback callback) {
        final Fragment fragment = new HeatingSettingsFragment();
        ((HeatingSettingsFragment) fragment).setParentCallback(callback);
        addFragmentToSecondaryPane(fragment, fragmentManager, "tag_heating_settings_fragment", true);
    }

    /**
     * Guarded against rapid clicks, then shown through the dialog helper.
     */
    public void showHomeBaseSettings(@NonNull final FragmentManager fragmentManager) {
        if (isRapidClick()) {
            return;
        }
        final HomeBaseSettingsFragment fragment = new HomeBaseSettingsFragment();
        dialogHelper.showFragment(fragmentManager, fragment, "tag_home_base_settings_fragment", true);
    }

    /**
     * Opens only when visibleFragmentsTag names the newest back stack entry or, with an empty
     * stack, equals the dashboard tag; otherwise the call does nothing. keep is inverted for the
     * dialog helper's last argument, so keep true passes false.
     */
    public void showDeviceSelection(@NonNull final FragmentManager fragmentManager, @NonNull final DeviceCollection deviceModels, final DeviceSelectionListener listener,
                                    final String visibleFragmentsTag, final boolean keep) {
        if (isTopFragmentOrDashboard(fragmentManager, visibleFragmentsTag)) {
            final DeviceSelectionFragment fragment = DeviceSelectionFragment.newInstance(listener, deviceModels);
            dialogHelper.showFragment(fragmentManager, fragment, "tag_situation_device_selection_fragment", !keep);
        }
    }

    public void showLicenseDetails(@NonNull final FragmentManager fragmentManager, final String target) {
        addFragmentToSecondaryPane(LicenseDetailsFragment.newInstance(target), fragmentManager, "licenses_fragment", true);
    }

    /**
     * Guarded; the location screen is stored under the weather tag, which is the string a
     * top-fragment check must use to find it.
     */
    public void showLocation(@NonNull final FragmentManager fragmentManager) {
        if (isRapidClick()) {
            return;
        }
        final LocationFragment fragment = new LocationFragment();
        addFragmentToSecondaryPane(fragment, fragmentManager, "tag_weather_fragment", true);
    }

    /**
     * The caller's live data object is handed to the fragment before it is shown through the
     * dialog helper under the fragment's TAG.
     */
    public void showCloudStorageLoginWebFlow(@NonNull final FragmentManager fragmentManager, final androidx.lifecycle.MutableLiveData<Boolean> hasTokenLiveData) {
        final CloudStorageLoginWebFlowFragment fragment = new CloudStorageLoginWebFlowFragment();
        fragment.setHasTokenLiveData(hasTokenLiveData);
        dialogHelper.showFragment(fragmentManager, fragment, CloudStorageLoginWebFlowFragment.TAG, true);
    }

    public void showManageContacts(@NonNull final FragmentManager fragmentManager, final FolderListListener rootFolderListener) {
        final ManageContactsFragment fragment = new ManageContactsFragment();
        fragment.setListener(rootFolderListener);
        addFragmentToSecondaryPane(fragment, fragmentManager, "manage_contacts_fragment", true);
    }

    /**
     * The index goes in the arguments and the listener through a setter. resetBackstack is false
     * here but true in showMessageDetailsById, though both use the same tag.
     */
    public void showMessageDetailsAt(@NonNull final FragmentManager fragmentManager, final int messageIndex, final MessageDetailsListener listener) {
        final MessageDetailsPagerFragment messageDetailsPagerFragment = new MessageDetailsPagerFragment();
        messageDetailsPagerFragment.setListener(listener);
        final Bundle args = new Bundle();
        args.putInt("extra_key_message_index", messageIndex);
        messageDetailsPagerFragment.setArguments(args);
        addFragmentToSecondaryPane(messageDetailsPagerFragment, fragmentManager, "tag_message_details_fragment", false);
    }

    /**
     * With a non-empty back stack, compares against the newest entry's name. With an empty stack
     * the dashboard counts as on top, so only the dashboard tag matches. A null manager gives
     * false, and tagOfFragmentToCheck must be non-null because equals is called on it. Example:
     * with entries a then b, tag b gives true and tag a false; with an empty stack the dashboard
     * tag gives true.
     */
    public boolean isTopFragmentOrDashboard(@NonNull final FragmentManager fragmentManager, final String tagOfFragmentToCheck) {
        if (fragmentManager != null) {

            if (fragmentManager.getBackStackEntryCount() > 0) {  // we've a backstack
                return tagOfFragmentToCheck.equals(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName());
            } else if (fragmentManager.getBackStackEntryCount() == 0) {  // no backstack -> the root is the dashboard
                return tagOfFragmentToCheck.equals("tag_new_dashboard_fragment");
            }
        }
        return false;
    }

    /**
     * Identifies the message by id instead of by index, sets no listener, and resets the back
     * stack.
     */
    public void showMessageDetailsById(@NonNull final FragmentManager fragmentManager, final String messageId) {
        final MessageDetailsPagerFragment messageDetailsFragment = new MessageDetailsPagerFragment();
        final Bundle args = new Bundle();
        args.putString("extra_key_message_id", messageId);
        messageDetailsFragment.setArguments(args);
        addFragmentToSecondaryPane(messageDetailsFragment, fragmentManager, "tag_message_details_fragment", true);
    }

    /**
     * Bypasses the back stack. It replaces whatever sits in the message details container, with no
     * tag and no entry, so back does not undo it and isTopFragment cannot see it. Repeated calls
     * just swap the content.
     */
    public void showMessageDetailsInPlace(@NonNull final FragmentManager fragmentManager, final int messageIndex, final MessageDetailsListener listener) {
        final MessageDetailsPagerFragment messageDetailsPagerFragment = new MessageDetailsPagerFragment();
        messageDetailsPagerFragment.setListener(listener);
        final Bundle args = new Bundle();
        args.putInt("extra_key_message_index", messageIndex);
        messageDetailsPagerFragment.setArguments(args);
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(ResourceIds.messageDetailsContainer, messageDetailsPagerFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Unlike isTopFragmentOrDashboard, an empty stack or a null manager gives false, since only
     * named entries are compared.
     */
    public boolean isTopFragment(@NonNull final FragmentManager fragmentManager, final String tagOfFragmentToCheck) {
        if (fragmentManager != null && (fragmentManager.getBackStackEntryCount() > 0)) {
            return tagOfFragmentToCheck.equals(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName());
        }
        return false;
    }

    /**
     * Guarded; opens the message settings screen under the rules tag.
     */
    public void showRules(@NonNull final FragmentManager fragmentManager) {
        if (isRapidClick()) {
            return;
        }
        final MessageSettingsFragment messageSettingsFragment = new MessageSettingsFragment();
        addFragmentToSecondaryPane(messageSettingsFragment, fragmentManager, "tag_rules_fragment", true);
    }

    /**
     * Email and password go to newInstance; the screen replaces the main container after
     * preparation.
     */
    public void showAccountRegistration(final @NonNull FragmentManager fragmentManager, @NonNull final String email, @NonNull final String password) {
        final AccountRegistrationFragment fragment = AccountRegistrationFragment.newInstance(email, password);
        replaceFragmentWithBackStack(fragment, fragmentManager, AccountRegistrationFragment.TAG, true);
    }

    /**
     * Adds to the main container with no reset and no replace, so earlier screens stay underneath.
     */
    public void showMessageList(@NonNull final FragmentManager fragmentManager) {
        final MessagesFragment messagesFragment = new MessagesFragment();
        addFragment(messagesFragment, fragmentManager, "tag_message_list_fragment", false, false);
    }

    /**
     * The result comes back to hostingActivity's onActivityResult with request code 5001, so that
     * handler must match this value.
     */
    public void startActivateLocalAccess(final @NonNull Activity hostingActivity) {
        final Intent intent = new Intent(hostingActivity, ActivateLocalAccessActivity.class);
        hostingActivity.startActivityForResult(intent, 5001);
    }

    /**
     * replace selects replace or add on the main container; the back stack is never reset here.
     */
    public void showMessageListById(@NonNull final FragmentManager fragmentManager, final String messageId, final boolean replace) {
        final Fragment messagesFragment = new MessagesFragment();
        final Bundle args = new Bundle();
        args.putString("extra_key_message_id", messageId);
        messagesFragment.setArguments(args);
        addFragment(messagesFragment, fragmentManager, "tag_message_list_fragment", false, replace);
    }

    /**
     * Adds to the secondary pane without reset. showAddContactWithPreset shows the same fragment
     * type through the dialog helper instead, under the same tag.
     */
    public void showAddContact(@NonNull final FragmentManager fragmentManager, final NameCallbacks callback) {
        final AddContactFragment addContactFragment = new AddContactFragment();
        addContactFragment.setContactStore(callback);
        addFragmentToSecondaryPane(addContactFragment, fragmentManager, "add_contact_fragment", false);
    }

    public void showMessageListReplacing(@NonNull final FragmentManager fragmentManager, final boolean replace) {
        final MessagesFragment messagesFragment = new MessagesFragment();
        addFragment(messagesFragment, fragmentManager, "tag_message_list_fragment", false, replace);
    }

    /**
     * The preset number is set in addition to the contact callback, and the dialog helper's last
     * argument is false here.
     */
    public void showAddContactWithPreset(@NonNull final FragmentManager fragmentManager, final NameCallbacks callback, final String preset) {
        final AddContactFragment addContactFragment = new AddContactFragment();
        addContactFragment.setContactStore(callback);
        addContactFragment.setExistingNumber(preset);
        dialogHelper.showFragment(fragmentManager, addContactFragment, "add_contact_fragment", false);
    }

    /**
     * Plain account screen, with no arguments.
     */
    public void showMyAccount(@NonNull final FragmentManager fragmentManager) {
        showMyAccountWithArgs(fragmentManager, null);
    }

    /**
     * Unlike showEditWidgets, which goes through the dialog helper, this adds to the secondary
     * pane with a reset.
     */
    public void showAddFavourites(@NonNull final FragmentManager fragmentManager, final WidgetItemListener widgetItemListener) {
        final AddToWidgetFragment fragment = new AddToWidgetFragment();
        fragment.setItemListener(widgetItemListener);
        addFragmentToSecondaryPane(fragment, fragmentManager, "tag_add_favourites_fragment", true);
    }

    /**
     * replace is passed in the resetBackstack position, so it only decides whether preparation
     * runs; the fragment is always added. newInstance receives type, the selected radio button id
     * and then canReturnWithoutChanging.
     */
    public void showAlarmProfile(@NonNull final FragmentManager fragmentManager, final boolean canReturnWithoutChanging, final boolean replace, final String type,
                                 final int radioButtonSelectedId) {
        addFragmentToSecondaryPane(AlarmProfileFragment.newInstance(type, radioButtonSelectedId, canReturnWithoutChanging), fragmentManager, "tag_alarm_profile_fragment", replace);
    }

    /**
     * Account screen with the gateway flag set; it shares showMyAccount's guard and tag.
     */
    public void showGatewayAccount(@NonNull final FragmentManager fragmentManager) {
        final Bundle args = new Bundle();
        args.putBoolean("argument_gateway_key", true);
        showMyAccountWithArgs(fragmentManager, args);
    }

    public void showAlarmSettings(@NonNull final FragmentManager fragmentManager) {
        final AlarmSystemSettingsFragment alarmSystemSettingsFragment = new AlarmSystemSettingsFragment();
        addFragmentToSecondaryPane(alarmSystemSettingsFragment, fragmentManager, "tag_alarm_settings_fragment", true);
    }

    /**
     * The caller's tag names both the fragment and its back stack entry, so the same string must
     * be used later to check it with isTopFragment.
     */
    public void showNetworkSettings(@NonNull final FragmentManager fragmentManager, final String tag) {
        if (isRapidClick()) {
            return;
        }
        final NetworkSettingsFragment networkSettingsFragment = new NetworkSettingsFragment();
        addFragmentToSecondaryPane(networkSettingsFragment, fragmentManager, tag, true);
    }

    /**
     * Goes to the main container with a reset, unlike most settings screens here, which use the
     * secondary pane.
     */
    public void showAppManagement(@NonNull final FragmentManager fragmentManager) {
        if (isRapidClick()) {
            return;
        }
        final AppManagementFragment fragment = new AppManagementFragment();
        addFragment(fragment, fragmentManager, AppManagementFragment.TAG, true, false);
    }

    /**
     * Added on top of the current setup step rather than replacing it.
     */
    public void showNoGatewayFound(@NonNull final FragmentManager fragmentManager) {
        final Fragment fragment = NoGatewayFoundFragment.newInstance();
        replaceFragmentWithBackStack(fragment, fragmentManager, NoGatewayFoundFragment.TAG, false);
    }

    /**
     * Guarded; the at-home and away presence screens differ only in their fragment and tag.
     */
    public void showAtHomePresenceOptions(@NonNull final FragmentManager fragmentManager) {
        if (isRapidClick()) {
            return;
        }
        final AtHomeFragment atHomeFragmentTablet = new AtHomeFragment();
        addFragmentToSecondaryPane(atHomeFragmentTablet, fragmentManager, "tag_presence_options_at_home_fragment", true);
    }

    /**
     * The callback is passed into newInstance, then the screen replaces the main container after
     * preparation.
     */
    public void showNoWifiConnection(@NonNull final FragmentManager fragmentManager, final Callback2 callback2) {
        final Fragment fragment = NoWifiConnectionFragment.newInstance(callback2);
        replaceFragmentWithBackStack(fragment, fragmentManager, NoWifiConnectionFragment.TAG, true);
    }

    public void showAwayPresenceOptions(@NonNull final FragmentManager fragmentManager) {
        if (isRapidClick()) {
            return;
        }
        final AwayFragment awayFragment = new AwayFragment();
        addFragmentToSecondaryPane(awayFragment, fragmentManager, "tag_presence_options_away_fragment", true);
    }

    /**
     * The bitmap is set as the screen's background before it is shown.
     */
    public void showPinStatus(@NonNull final FragmentManager fragmentManager, final Bitmap bitmap) {
        final PinStatusFragment fragment = new PinStatusFragment();
        fragment.setBackgroundBitmap(bitmap);
        dialogHelper.showFragment(fragmentManager, fragment, "pin_setup_fragment", true);
    }

    /**
     * Exactly one camera opens directly through openCamera; zero or several show the overview. The
     * single element is cast to Camera, so a model of another type there throws
     * ClassCastException. isFreemiumAllowed matters only for one camera, and addToBackstack only
     * for the overview.
     */
    public void showCameraSelection(@NonNull final Activity activity, @NonNull final FragmentManager fragmentManager, @NonNull final List<DeviceModel> cameras,
                                    final boolean isFreemiumAllowed, final boolean addToBackstack) {
        if (cameras.size() == 1) {
            openCamera(activity, fragmentManager, (Camera) cameras.get(0), isFreemiumAllowed);
        } else {
            showCameraOverview(fragmentManager, addToBackstack);
        }
    }

    /**
     * Shares the freemium tag with showFreemium, so a check by that tag cannot tell the two
     * screens apart.
     */
    public void showPremium(@NonNull final FragmentManager fragmentManager) {
        addFragmentToSecondaryPane(new PremiumFragment(), fragmentManager, "tag_freemium_fragment", true);
    }

    /**
     * true adds to the secondary pane with a reset; false adds to the main container without one.
     * Either way buildFragmentTransaction still records a back stack entry.
     */
    public void showCameraOverview(@NonNull final FragmentManager fragmentManager, final boolean addToBackstack) {
        final CameraOverviewFragment cameraOverviewFragment = new CameraOverviewFragment();
        if (addToBackstack) {
            addFragmentToSecondaryPane(cameraOverviewFragment, fragmentManager, "tag_camera_overview_fragment", true);
        } else {
            addFragment(cameraOverviewFragment, fragmentManager, "tag_camera_overview_fragment", false, false);
        }
    }

    /**
     * isDialog is forwarded as keepExisting; the fragment is added to the secondary pane without
     * reset.
     */
    public void showPresenceHeatingProfileSelection(@NonNull final FragmentManager fragmentManager, final DeviceListener deviceListener, final HeatingProfile2 profile,
                                                    final boolean isDialog) {
        final PresenceHeatingProfileSelectionFragment fragment = new PresenceHeatingProfileSelectionFragment();
        fragment.setSelectedProfile(profile);
        fragment.setKeepExisting(isDialog);
        fragment.setProfileSelector(deviceListener);
        addFragmentToSecondaryPane(fragment, fragmentManager, "tag_presence_heating_selection_fragment", false);
    }

    /**
     * Pending transactions run first, so this add lands after them. The transaction is built by
     * hand, so it skips back-stack preparation and always targets the secondary container.
     */
    public void showCameraTimeline(@NonNull final FragmentManager fragmentManager, final String cameraId) {
        fragmentManager.executePendingTransactions();
        final CameraTimelineFragment fragment = CameraTimelineFragment.newInstance(cameraId);
        fragmentManager.beginTransaction().add(ResourceIds.secondaryContainer, fragment, "tag_camera_timeline_fragment").addToBackStack("tag_camera_timeline_fragment").commitAllowingStateLoss();
    }

    /**
     * Added to the secondary pane without reset, under the fragment's own TAG.
     */
    public void showLorneViaControl(@NonNull final FragmentManager fragmentManager, final String roomId) {
        final LorneViaControlFragment fragment = LorneViaControlFragment.newInstance(roomId);
        addFragmentToSecondaryPane(fragment, fragmentManager, LorneViaControlFragment.TAG, false);
    }

    /**
     * Queued transactions are executed before the dialog is shown, as in showCameraTimeline and
     * showCloudStorageLogout.
     */
    public void showCloudStorageLoginPreview(@NonNull final FragmentManager fragmentManager, @NonNull final CameraList cameras) {
        fragmentManager.executePendingTransactions();
        final CloudStorageLoginPreviewFragment fragment = CloudStorageLoginPreviewFragment.newInstance(cameras);
        dialogHelper.showFragment(fragmentManager, fragment, CloudStorageLoginPreviewFragment.TAG, true);
    }

    /**
     * Replaces the main container after preparation; popGatewayFragments removes this tag.
     */
    public void showSearchingGateway(@NonNull final FragmentManager fragmentManager) {
        final Fragment fragment = SearchingGatewayFragment.newInstance();
        replaceFragmentWithBackStack(fragment, fragmentManager, SearchingGatewayFragment.TAG, true);
    }

    public void showCloudStorageLogout(@NonNull final FragmentManager fragmentManager, @NonNull final CameraListState state) {
        fragmentManager.executePendingTransactions();
        final CloudStorageLogoutFragment fragment = CloudStorageLogoutFragment.newInstance(state);
        dialogHelper.showFragment(fragmentManager, fragment, CloudStorageLogoutFragment.TAG, true);
    }

    public void showSetupInstructions(@NonNull final FragmentManager fragmentManager) {
        final SetupInstructionsFragment fragment = SetupInstructionsFragment.newInstance();
        replaceFragmentWithBackStack(fragment, fragmentManager, SetupInstructionsFragment.TAG, true);
    }

    /**
     * Guarded; the secondary pane is prepared before the screen is added.
     */
    public void showComingHome(@NonNull final FragmentManager fragmentManager) {
        if (isRapidClick()) {
            return;
        }
        addFragmentToSecondaryPane(new ComingHomeFragment(), fragmentManager, "tag_coming_home_fragment", true);
    }

    /**
     * The interaction listener, the change listener and the list are all set before the
     * transaction is committed.
     */
    public void showTimespans(@NonNull final FragmentManager fragmentManager, final SituationGenericListener fragmentInteraction, final DeviceListener deviceListener,
                              final List<SituationTimespan> timespanList) {
        final TimespansFragment fragment = new TimespansFragment();
        fragment.setListener(fragmentInteraction);
        fragment.setTimespanChangeListener(deviceListener);
        fragment.setTimespans(timespanList);
        addFragmentToSecondaryPane(fragment, fragmentManager, "tag_situation_timespans_fragment", true);
    }

    /**
     * Plain device management, with no arguments.
     */
    public void showManageDevices(@NonNull final FragmentManager fragmentManager) {
        showManageDevicesWithArgs(fragmentManager, null);
    }

    /**
     * replace goes into the resetBackstack slot, so the fragment is always added, whatever replace
     * says.
     */
    public void showTimespanConfiguration(@NonNull final FragmentManager fragmentManager, @NonNull final SituationTimespan timespan, final SituationGenericListener listener,
                                          final boolean isNewTimespan, final boolean replace) {
        final TimespanConfigurationFragment fragment = new TimespanConfigurationFragment();
        fragment.setTimespan(timespan);
        fragment.setListener(listener);
        // A timespan that is being created has nothing to delete yet.
        fragment.setDeletable(!isNewTimespan);
        addFragmentToSecondaryPane(fragment, fragmentManager, "tag_timespan_configuration_fragment", replace);
    }

    /**
     * Main container with a reset, under the literal tag VoiceSettings.
     */
    public void showVoiceSettings(@NonNull final FragmentManager fragmentManager) {
        if (isRapidClick()) {
            return;
        }
        final VoiceSettingsFragment fragment = new VoiceSettingsFragment();
        addFragment(fragment, fragmentManager, "VoiceSettings", true, false);
    }

    /**
     * The uid goes under a different key than the device id in showManageDevicesForDevice.
     */
    public void showSetupConfiguration(@NonNull final FragmentManager fragmentManager, final String setupConfigUid) {
        final Bundle args = new Bundle();
        args.putString("argument_device_id_key_hints", setupConfigUid);
        showManageDevicesWithArgs(fragmentManager, args);
    }

    /**
     * Device management opened for one device id; the rapid-click guard can still drop it.
     */
    public void showManageDevicesForDevice(@NonNull final FragmentManager fragmentManager, final String deviceId) {
        final Bundle args = new Bundle();
        args.putString("argument_device_id_key", deviceId);
        showManageDevicesWithArgs(fragmentManager, args);
    }

    /**
     * Leaves the screen shown through the dialog helper.
     */
    public void goBack() {
        dialogHelper.navigateBack();
    }

    /**
     * dismissDialog runs before the favourites screen is added and committed to the secondary
     * pane.
     */
    public void showFavouriteSituations(@NonNull final FragmentManager fragmentManager) {
        dialogHelper.dismissDialog();
        addFragmentToSecondaryPane(new WidgetFragment(), fragmentManager, "tag_favourite_situations_fragment", true);
    }
}
