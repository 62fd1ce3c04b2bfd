/*
 * Builds dialogs and full-screen fragments from strings, ids and listeners, and puts them on
 * screen, either by committing a fragment transaction directly or by handing them to DialogHelper.
 * Before showing anything, most methods run a guard. Generic and error dialogs are suppressed
 * while a fragment tagged "noInternet" exists, and several of them also skip a second copy under
 * their own tag. Fragment screens go through shouldSkipDialog instead, which rejects calls within
 * 200 ms of the last accepted one, using the single lastShowTime field that all of those methods
 * share. The no-internet dialog is also registered with the BraderoApplication singleton, and
 * currentDialog remembers the latest generic dialog so that dismissCurrentDialog can close it.
 */
package de.meldalio.smarthomeb2c.commons.util;

import callbacks.ActionListener;
import callbacks.RefreshListener;
import callbacks.SpeakerSelectionListener;
import callbacks.TextListener;
import callbacks.ValueChangeListener;
import app.presenter.colorsettings.ColorSettingsListener;
import automation.rules.DeviceItem;
import app.listeners2.ItemUpdateListener;
import app.listeners2.LocationListener2;
import app.listeners2.SelectionListener;
import logging.Logger;
import app.ui.listeners.Dismissable;
import app.automation.picker.DayPickerListener;
import app.recommendation.RecommendationCallback;
import resources.BuildInfo;
import analytics.ResultListener;
import app.devices.values.Refreshable;
import values.StateSelectionListener;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.alarm.fragment.AlarmSensorsSelectionFragment;
import de.meldalio.smarthomeb2c.automations.actions.AutomationSceneBottomSheetFragment;
import de.meldalio.smarthomeb2c.automations.actions.AutomationsActionSelectionFragment;
import de.meldalio.smarthomeb2c.automations.actions.duration.DurationFragment;
import de.meldalio.smarthomeb2c.automations.actions.message.AutomationMessageFragment;
import de.meldalio.smarthomeb2c.automations.recommendations.category.RecommendationsCategoryFragment;
import de.meldalio.smarthomeb2c.automations.recommendations.details.RecommendationsDetailsFragment;
import de.meldalio.smarthomeb2c.automations.recommendations.overview.RecommendationsOverviewFragment;
import de.meldalio.smarthomeb2c.automations.recommendations.selection.RecommendationsSelectionFragment;
import de.meldalio.smarthomeb2c.automations.recommendations.summary.RecommendationsSummaryFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.geofence.GeofenceStateFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.homeState.HomeStateFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.range.LuxMeterStateFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.range.RangeSensorStateFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.simple.OptionSensorStateFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.time.TimeStateFragment;
import de.meldalio.smarthomeb2c.automations.summary.AutomationsSummaryFragment;
import de.meldalio.smarthomeb2c.automations.triggers.AutomationsTriggerSelectionFragment;
import de.meldalio.smarthomeb2c.cameras.view.dialog.DownloadRecordDialog;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.domain.BoxLocation;
import de.meldalio.smarthomeb2c.commons.fragment.CustomWebViewFragment;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialog;
import de.meldalio.smarthomeb2c.commons.view.dialog.GenericErrorDialog;
import de.meldalio.smarthomeb2c.commons.view.dialog.LocalHomebaseDialog;
import de.meldalio.smarthomeb2c.commons.view.dialog.LocationListDialog;
import de.meldalio.smarthomeb2c.commons.view.dialog.MultiDeviceDetailsDialog;
import de.meldalio.smarthomeb2c.commons.view.dialog.NewFeaturesDialog;
import de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsFragment;
import de.meldalio.smarthomeb2c.heating.dialog.TemperatureSliderDialog;
import de.meldalio.smarthomeb2c.levelb.speaker.SpeakerPlaylistFragment;
import de.meldalio.smarthomeb2c.scenes.details.SceneDetailsFragment;
import de.meldalio.smarthomeb2c.scenes.deviceselection.SceneDeviceSelectionFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneIconPickerFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SimpleActorBottomSheetFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SyladexSoundListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance keeps one throttle timestamp and one current-dialog reference, so calls for
 * different screens affect each other. For example, opening scene details right after a
 * recommendation screen can be rejected even though the tags differ.
 */
public class DialogPresenter {
    /**
     * Receives the message or title text of generic, error, connection-error, confirmation and
     * alert dialogs through captureMessage before or while they are shown.
     */
    private final SentryHelper sentryHelper;
    /**
     * Not final and package-visible. In this class it is read only by hasCameraDevice, to list the
     * child devices of a parent device.
     */
    DeviceRegistry  remoteControl;
    private final DialogHelper dialogHelper;
    /**
     * Epoch milliseconds of the last call that passed the time check in shouldSkipDialog. It
     * starts at 0, so the first difference is the whole current time and the first call is never
     * throttled.
     */
    private long lastShowTime = 0;
    /**
     * Used only to turn BuildInfo resource ids into title and message strings for the fixed-text
     * dialogs.
     */
    private final Context context;
    /**
     * Set by showGenericDialog, showGenericDialogWithLink, showGenericDialogWithConfirm and
     * showGenericDialogWithCancel, and not by the no-internet or error dialogs. It is cleared only
     * in dismissCurrentDialog, so after the user closes a dialog it can still point to that
     * dialog.
     */
    private GenericDialog currentDialog;

    /**
     * Only stores the collaborators. Nothing is checked for null here; a null manager or helper
     * fails later, in the first method that uses it.
     */
    public DialogPresenter(DialogHelper dialogHelper, SentryHelper sentryHelper, Context context, DeviceRegistry  remoteControl) {
        this.dialogHelper = dialogHelper;
        this.sentryHelper = sentryHelper;
        this.context = context;
        this.remoteControl = remoteControl;
    }


    /**
     * Called only from showNoInternetConnectionDialog, which holds the same instance lock, so the
     * synchronized re-entry does not block. The dialog with id 40 is dismissed before the
     * active-dialog check, so it is removed even when this method then returns without showing
     * anything.
     */
    private synchronized void showInternetDialog(FragmentManager fragmentManager, String title, String message, GenericDialogListener listener) {
        logger.debug("No Internet Dialog - shown");
        //Dismisses a possibly active Connection Not Established Dialog
        dismissConnectionNotEstablishedDialog(fragmentManager);

        // The application keeps at most one registered active dialog. While one is set, no second
        // no-internet dialog is stacked on top, even if the earlier one was added through another
        // FragmentManager.
        BraderoApplication app = BraderoApplication.getInstance();
        if (app.hasActiveDialog()) {
            return;
        }

        //Show No Internet Dialog
        GenericDialog dialog = new GenericDialog();
        // The listener is set directly on the instance rather than passed through the Bundle, so
        // it is not restored if the system recreates the fragment from its saved arguments.
        dialog.setListener(listener);

        Bundle args = new Bundle();
        args.putString("key_title", title);
        args.putString("key_message", message);
        args.putInt("key_dialog_id", 1);
        // Only a confirm button id is supplied. Unlike showGenericDialog, no cancel or neutral key
        // is put into the arguments.
        args.putInt("key_confirm_btn", BuildInfo.noInternetConfirmButton);

        dialog.setArguments(args);
        // A non-cancelable DialogFragment is not closed by the back key or by a tap outside, so
        // the user has to act through the dialog's buttons.
        dialog.setCancelable(false);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every other show method checks for this tag through isDialogVisible, so while this
        // fragment exists, generic, error and confirm dialogs all return early.
        transaction.add(dialog, "noInternet");
        // Committing with state loss allowed avoids the IllegalStateException thrown after
        // onSaveInstanceState, at the cost that the add may not survive a state restore.
        transaction.commitAllowingStateLoss();
        dialog.setCancelable(false);
        // Registering after the commit makes later calls to showInternetDialog and
        // showNoInternetConnectionDialog bail out while this dialog stays registered with the
        // application.
        app.setActiveDialog(dialog);
    }

    // Skips calls within 200 ms of the last one and when a scene device details fragment is already added under the tag
    private boolean shouldSkipDialog(String tag) {
        // Example: if the last accepted call was at 10,000 ms and this call comes at 10,150 ms,
        // the difference of 150 is below 200 and the call is skipped. A call at 10,250 ms passes
        // and moves lastShowTime to 10,250.
        long currentTime = System.currentTimeMillis();
        long timeDifference = currentTime - lastShowTime;

        // A skipped call returns before the timestamp is written, so the 200 ms window is always
        // measured from the last accepted call and is not extended by rejected ones.
        if (timeDifference < 200) {
            return true;
        }

        // The timestamp is updated before the tag lookup. A call that is then rejected because the
        // fragment already exists still starts a new 200 ms window for every other show method.
        lastShowTime = System.currentTimeMillis();

        // The lookup uses the static container child manager from DialogHelper, not the
        // FragmentManager the caller passed in, so a fragment added to some other manager is not
        // seen here.
        FragmentManager fragmentManager = DialogHelper.getContainerChildManager();
        if (fragmentManager != null) {
            Fragment parentFragment = fragmentManager.findFragmentByTag(tag);
            // Only an added SceneDeviceDetailsFragment under the tag causes a skip. Any other
            // fragment type under the same tag, such as a MultiDeviceDetailsDialog under
            // "multi_device_dialog", lets the new screen through.
            return parentFragment != null  && parentFragment.isAdded() && parentFragment instanceof SceneDeviceDetailsFragment;

        }
        // With no container child manager, only the time check decides.
        return false;
    }


    /**
     * Counts a fragment as visible as soon as the manager holds it under the tag, whether or not
     * it is added or on screen. A null manager gives false and is logged like any other result.
     */
    public boolean isDialogVisible(String dialogTag, FragmentManager fragmentManager) {
        boolean isDialogVisible = fragmentManager != null && fragmentManager.findFragmentByTag(dialogTag) != null;
        logger.debug("Dialog with tag " + dialogTag + " visible = " + isDialogVisible);
        return isDialogVisible;
    }


    //Dismisses a possibly active Connection Not Established Dialog
    private void dismissConnectionNotEstablishedDialog(FragmentManager fragmentManager) {
        logger.debug("dismissConnectionNotEstablishedDialog");
        // getFragments covers only fragments added directly to this manager, so a matching dialog
        // held by a child manager is left open.
        for (Fragment fragment : fragmentManager.getFragments()) {
            // The dialog is matched by its dialog id rather than by its tag, so a GenericDialog
            // with that id is found under any tag.
            if ((fragment instanceof GenericDialog && ((GenericDialog) fragment).getDialogId() == 40)) {
                // A matching fragment that is not yet added is not dismissed, but the dismissal
                // log line below is still written for it.
                if (fragment.isAdded()) {
                    ((GenericDialog) fragment).dismissAllowingStateLoss();
                }
                logger.debug("Connection Not Established Dialog - dismissed");
            }
        }
    }


    /**
     * Returns true at the first child whose type is in cameraDeviceTypes. A parent with no
     * children yields an empty loop and false.
     */
    private boolean hasCameraDevice(String parentUUId) {
        List<DeviceModel> list  = remoteControl.getChildDevices(parentUUId);
        for (DeviceModel deviceModel : list) {
            if (cameraDeviceTypes.contains(deviceModel.getType()))
                return true;
        }
        return false;
    }

    /**
     * The noInternet check comes first, so while that dialog exists nothing is reported or shown.
     * The Sentry capture runs before the duplicate check, so a call that finds an existing
     * "generic3" dialog is still reported but adds nothing.
     */
    public void showGenericDialog(FragmentManager fragmentManager,
                                  String title,
                                  String message,
                                  GenericDialogListener listener,
                                  int dialogId,
                                  int cancelBtnTxt,
                                  int confirmBtnTxt,
                                  int neutralBtnTxt) {
        logger.debug("showGenericDialog with dialogId = " + dialogId);
        if (isDialogVisible("noInternet", fragmentManager))
            return;

        sentryHelper.captureMessage(message);
        // Only one dialog under "generic3" can exist. A second call while the first is still held
        // by the manager is dropped, including its listener and texts.
        if (!isDialogVisible("generic3", fragmentManager)) {
            GenericDialog dialog = new GenericDialog();

            dialog.setListener(listener);
            Bundle args = new Bundle();
            args.putString("key_title", title);
            args.putString("key_message", message);
            args.putInt("key_dialog_id", dialogId);
            args.putInt("key_cancel_btn", cancelBtnTxt);
            args.putInt("key_confirm_btn", confirmBtnTxt);
            args.putInt("key_neutral_btn", neutralBtnTxt);
            // Set before the arguments and the commit. Order among these setters does not matter
            // as long as all come before the transaction is committed.
            dialog.setCancelable(false);
            dialog.setArguments(args);
            // Recorded before the commit, so dismissCurrentDialog can reach this dialog right
            // after this method returns.
            currentDialog = dialog;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(dialog, "generic3");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Shares the "generic3" tag with showGenericDialog, so the two exclude each other. The plain
     * text is the message that gets reported, and the spannable text and link text travel as extra
     * arguments. No confirm button id is put into the Bundle.
     */
    public void showGenericDialogWithLink(FragmentManager fragmentManager,
                                  String title,
                                  String plainTxt,
                                  String spannableTxt,
                                  String hyperLinkTxt,
                                  GenericDialogListener listener,
                                  int dialogId,
                                  int cancelBtnTxt,
                                  int neutralBtnTxt) {
        logger.debug("showGenericDialog with dialogId = " + dialogId);
        if (isDialogVisible("noInternet", fragmentManager))
            return;

        // The plain text is reported even when a "generic3" dialog already exists and nothing new
        // is added.
        sentryHelper.captureMessage(plainTxt);
        if (!isDialogVisible("generic3", fragmentManager)) {
            GenericDialog dialog = new GenericDialog();

            dialog.setListener(listener);
            Bundle args = new Bundle();
            args.putString("key_title", title);
            args.putString("key_message", plainTxt);
            args.putString("key_message_spannable", spannableTxt);
            args.putString("key_message_url", hyperLinkTxt);
            args.putInt("key_dialog_id", dialogId);
            args.putInt("key_cancel_btn", cancelBtnTxt);
            args.putInt("key_neutral_btn", neutralBtnTxt);
            dialog.setCancelable(false);
            dialog.setArguments(args);
            currentDialog = dialog;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(dialog, "generic3");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * No listener is attached, and the dialog is not stored in currentDialog, so
     * dismissCurrentDialog cannot close it. Its own tag, "generic_error", is separate from "error"
     * used by showErrorDialog.
     */
    public void showGenericErrorDialog(FragmentManager fragmentManager, String title, String msg) {
        if (isDialogVisible("noInternet", fragmentManager))
            return;

        sentryHelper.captureMessage(msg);

        if (!isDialogVisible("generic_error", fragmentManager)) {
            GenericErrorDialog genericErrorDialog = new GenericErrorDialog();
            Bundle args = new Bundle();
            args.putString("key_title", title);
            args.putString("key_message", msg);
            genericErrorDialog.setArguments(args);
            genericErrorDialog.setCancelable(false);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(genericErrorDialog, "generic_error");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Opened from the notification that tells the user the geofences could not be set up again in
     * the background.
     */
    public void showGeofenceRecoveryDialog(FragmentManager fragmentManager) {
        // Delegates to showGenericErrorDialog, so the resolved geofence message is what gets
        // reported, and the dialog is dropped while "noInternet" or "generic_error" is present.
        showGenericErrorDialog(fragmentManager, context.getString(BuildInfo.geofence_recovery_title),
                context.getString(BuildInfo.geofence_recovery_message));
    }

    /**
     * Shown when the user declined to exempt the app from battery optimization, so arrival
     * detection may be late while the phone rests.
     */
    public void showDozeDialog(FragmentManager fragmentManager) {
        // Same path as the geofence recovery dialog: the battery optimization message is reported
        // and then shown under "generic_error" unless one is already there.
        showGenericErrorDialog(fragmentManager, context.getString(BuildInfo.battery_optimization_title),
                context.getString(BuildInfo.battery_optimization_declined_message));
    }

    /**
     * Throttled and deduplicated through shouldSkipDialog. It is never put on the back stack, and
     * the close callback is handed to the fragment so it can report its own dismissal.
     */
    public void showGeofenceStateDialog(FragmentManager fragmentManager,
                                        StateSelectionListener listener,
                                        Dismissable callback,
                                        DeviceItem deviceItem
    ) {
        if (!shouldSkipDialog("geo_sensor_dialog_fragment")) {

            var fragment = GeofenceStateFragment.newInstance(deviceItem);
            fragment.setListener(listener);
            fragment.setCloseCallback(callback);

            dialogHelper.showFragment(fragmentManager, fragment, "geo_sensor_dialog_fragment", false);
        }
    }

    /**
     * Calls the fragment's own show with its TAG and bypasses DialogHelper. There is no throttle
     * or duplicate check, so rapid repeated calls can open several copies.
     */
    public void showHomeStateDialog(FragmentManager fragmentManager,
                                    Refreshable listener,
                                    String deviceItem
    ) {
        HomeStateFragment.newInstance(deviceItem, listener)
                .show(fragmentManager, HomeStateFragment.TAG);
    }

    /**
     * Shares the "dialog_locations" tag with showLocationListDialog, so a call to either method
     * within 200 ms of the other is throttled. The address strings go into the Bundle and survive
     * recreation, unlike the listener.
     */
    public void showLocalHomebaseDialog(FragmentManager fragmentManager,
                                        ArrayList<String> list,
                                        SelectionListener listener
    ) {
        if (!shouldSkipDialog("dialog_locations")) {
            LocalHomebaseDialog localHomebaseDialog = new LocalHomebaseDialog();
            localHomebaseDialog.setSelectionListener(listener);

            Bundle b = new Bundle();
            // The caller's list is put into the Bundle as is, so later changes the caller makes to
            // that list may show up in the dialog's arguments.
            b.putStringArrayList("extra_key_addresses", list);
            localHomebaseDialog.setArguments(b);
            dialogHelper.showFragment(fragmentManager, localHomebaseDialog, "dialog_locations", false);
        }
    }

    public void showLocationListDialog(FragmentManager fragmentManager,
                                       List<BoxLocation> boxLocations,
                                       LocationListener2 listener
    ) {
        if (!shouldSkipDialog("dialog_locations")) {
            LocationListDialog locationListDialog = new LocationListDialog();
            locationListDialog.setListener(listener);
            Bundle b = new Bundle();
            // putParcelableArrayList accepts only an ArrayList. An ArrayList argument is reused as
            // is, and any other List is copied, for example an unmodifiable list from Collections.
            ArrayList<BoxLocation> items = (boxLocations instanceof ArrayList) ? (ArrayList<BoxLocation>) boxLocations : new ArrayList<>(boxLocations);
            b.putParcelableArrayList("extra_key_addresses", items);
            locationListDialog.setArguments(b);

            dialogHelper.showFragment(fragmentManager, locationListDialog, "dialog_locations", false);
        }
    }

    /**
     * Uses the same tag as showRangeSensorStateDialog, so the two sensor screens throttle each
     * other under one name. The callback goes through setCallback here rather than
     * setCloseCallback.
     */
    public void showLuxMeterStateDialog(FragmentManager fragmentManager,
                                        StateSelectionListener listener,
                                        Dismissable callback,
                                        DeviceItem deviceItem,
                                        String tag
    ) {
        if (!shouldSkipDialog("range_sensor_dialog_fragment")) {

            var fragment = LuxMeterStateFragment.newInstance(deviceItem, tag);
            fragment.setListener(listener);
            fragment.setCallback(callback);

            dialogHelper.showFragment(fragmentManager, fragment, "range_sensor_dialog_fragment", false);
        }
    }

    /**
     * The child index and parent id go into the Bundle under string keys that the dialog must read
     * back. The camera lookup runs only after the throttle passes, so throttled calls never query
     * the registry.
     */
    public void showMultiDeviceDialog(FragmentManager fragmentManager, String uIdentifier, int inc) {
        if (!shouldSkipDialog("multi_device_dialog")) {
            Fragment fragment = new MultiDeviceDetailsDialog();
            Bundle bundle = new Bundle();
            bundle.putString("parentUUID", uIdentifier);
            bundle.putInt("childIndex", inc);
            fragment.setArguments(bundle);
            boolean hasCamera = hasCameraDevice(uIdentifier);
            // The same camera flag is passed for both options of showFragmentWithOptions, so a
            // parent with a camera child turns both on and one without turns both off.
            dialogHelper.showFragmentWithOptions(fragmentManager, fragment, "multi_device_dialog", hasCamera, hasCamera);
        }
    }

    /**
     * Throttled like the fragment screens, but shown with the dialog's own show method rather than
     * through DialogHelper.
     */
    public void showNewFeaturesDialog(FragmentManager fragmentManager, NewFeaturesDialog.DismissListener listener) {
        if (!shouldSkipDialog("new_features")) {
            NewFeaturesDialog dialog = new NewFeaturesDialog();
            dialog.setDismissListener(listener);
            dialog.show(fragmentManager, "new_features");
        }
    }

    /**
     * Both checks must pass: no dialog registered with the application and no "noInternet"
     * fragment in this manager. The process must also be at least RESUMED, i.e. in the foreground;
     * otherwise the call is dropped and nothing is retried later.
     */
    public synchronized void showNoInternetConnectionDialog(FragmentManager fragmentManager, GenericDialogListener listener) {
        logger.debug("showNoInternetConnectionDialog");

        if (!BraderoApplication.getInstance().hasActiveDialog() && !isDialogVisible("noInternet", fragmentManager)) {
            // ProcessLifecycleOwner reports the whole app's state, not the state of the screen
            // that owns the passed FragmentManager.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                showInternetDialog(fragmentManager,
                        context.getString(BuildInfo.noInternetTitle), context.getString(BuildInfo.noInternetMessage), listener
                );
            }
        }
    }

    public void showNotificationDialog(FragmentManager fragmentManager,
                                       String deviceId,
                                       ItemUpdateListener updateListener,
                                       String title,
                                       String eventType,
                                       String attachUrl
    ) {
        // The tag decides which existing fragment DialogHelper treats as this one. Burglar events
        // get a separate tag, so they do not collide with ordinary notifications.
        String dialogTag = "Notification";

        // Comparing from the literal side makes a null eventType fall through to "Notification"
        // without an exception. For example, "alarm_burglar_window" gives "alarm_system", and
        // "door_open" keeps "Notification".
        if ("alarm_burglar".equals(eventType)
                || "alarm_burglar_motion".equals(eventType)
                || "alarm_burglar_window".equals(eventType)) {
            dialogTag = "alarm_system";
        }

        // Arguments go through the constructor rather than a Bundle. No throttle is applied, so
        // notification screens open even within 200 ms of another screen.
        var dialog = new NotificationsFragment(deviceId, updateListener, title, eventType, attachUrl);
        dialogHelper.showFragment(fragmentManager, dialog, dialogTag, false);
    }

    /**
     * The tag is always "Notification", even for the burglar event types that
     * showNotificationDialog moves to "alarm_system".
     */
    public void showNotificationWithCategory(FragmentManager fragmentManager,
                                             String deviceId,
                                             ItemUpdateListener updateListener,
                                             String title,
                                             String eventType,
                                             String attachUrl,
                                             String category
    ) {
        String dialogTag = "Notification";
        var dialog = new NotificationsFragment(deviceId, updateListener, title, eventType, attachUrl, category);
        dialogHelper.showFragment(fragmentManager, dialog, dialogTag, false);
    }

    /**
     * Reuses NotificationsFragment with an empty attach URL argument and its own "quota_full" tag.
     * Unlike the other notification methods, it passes through the throttle.
     */
    public void showQuotaFullDialog(FragmentManager fragmentManager, String deviceId, ItemUpdateListener updateListener, String title, String eventType) {
        if (!shouldSkipDialog("quota_full")) {
            String dialogTag = "quota_full";
            var dialog = new NotificationsFragment(deviceId, updateListener, title, eventType, "");
            dialogHelper.showFragment(fragmentManager, dialog, dialogTag, false);
        }

    }

    /**
     * Shares "range_sensor_dialog_fragment" with the lux meter screen. The tag parameter is handed
     * to the fragment factory and is not used as the fragment tag.
     */
    public void showRangeSensorStateDialog(FragmentManager fragmentManager,
                                           StateSelectionListener listener,
                                           Dismissable callback,
                                           DeviceItem deviceItem,
                                           String tag
    ) {
        if (!shouldSkipDialog("range_sensor_dialog_fragment")) {
            var fragment = RangeSensorStateFragment.newInstance(deviceItem, tag);
            fragment.setListener(listener);
            fragment.setCloseCallback(callback);

            dialogHelper.showFragment(fragmentManager, fragment, "range_sensor_dialog_fragment", false);
        }
    }

    /**
     * Whether the category screen goes on the back stack is left to the caller; the throttle still
     * applies first.
     */
    public void showRecommendationsCategory(FragmentManager fragmentManager,
                                            String category,
                                            boolean shouldAddToBackStack
    ) {
        if (!shouldSkipDialog("recommendations_category_fragment")) {
            var fragment = RecommendationsCategoryFragment.newInstance(category);
            dialogHelper.showFragment(fragmentManager, fragment, "recommendations_category_fragment", shouldAddToBackStack);
        }
    }

    /**
     * The fromWizard flag is passed to the fragment factory along with the id; this method itself
     * does not branch on it.
     */
    public void showRecommendationsDetails(FragmentManager fragmentManager,
                                           String recommendationId,
                                           boolean addBackStack,
                                           boolean fromWizard
    ) {
        if (!shouldSkipDialog("recommendations_details_fragment")) {
            var fragment = RecommendationsDetailsFragment.newInstance(recommendationId, fromWizard);
            dialogHelper.showFragment(fragmentManager, fragment, "recommendations_details_fragment", addBackStack);
        }
    }

    /**
     * Paired with dismissRecommendationsOverview, which pops the screen when its tag is found in
     * the container child manager.
     */
    public void showRecommendationsOverview(FragmentManager fragmentManager, boolean addToBackStack) {
        if (!shouldSkipDialog("recommendations_overview_fragment")) {
            var fragment = new RecommendationsOverviewFragment();
            dialogHelper.showFragment(fragmentManager, fragment, "recommendations_overview_fragment", addToBackStack);
        }
    }

    /**
     * The callback and close listener go into the factory together with the ids. This screen is
     * never put on the back stack.
     */
    public void showRecommendationsSelection(FragmentManager fragmentManager,
                                             String id,
                                             List<String> recommendationIds,
                                             RecommendationCallback recommendationCallback,
                                             Dismissable recommendationsCloseListener
    ) {
        if (!shouldSkipDialog("recommendations_selection_fragment")) {
            var fragment = RecommendationsSelectionFragment.newInstance(id, recommendationIds, recommendationCallback, recommendationsCloseListener);
            dialogHelper.showFragment(fragmentManager, fragment, "recommendations_selection_fragment", false);
        }
    }

    /**
     * Takes the same pair of flags as showRecommendationsDetails. The throttle is checked against
     * its own tag.
     */
    public void showRecommendationsSummary(FragmentManager fragmentManager,
                                           String id,
                                           boolean addBackStack,
                                           boolean fromWizard
    ) {
        if (!shouldSkipDialog("recommendations_summary_fragment")) {

            var fragment = RecommendationsSummaryFragment.newInstance(id, fromWizard);
            dialogHelper.showFragment(fragmentManager, fragment, "recommendations_summary_fragment", addBackStack);
        }
    }

    /**
     * The listener type is the automation2 ItemUpdateListener, not the listeners2 type imported
     * for notifications. The sheet is shown directly under its own TAG, without a throttle.
     */
    public void showAutomationSceneSheet(FragmentManager fragmentManager,
                                         app.automation2.ItemUpdateListener itemClickListener,
                                         String sceneId,
                                         boolean isDisarm
    ) {
        var sceneBottomSheetFragment = AutomationSceneBottomSheetFragment.newInstance(sceneId, isDisarm);
        sceneBottomSheetFragment.setListener(itemClickListener);
        sceneBottomSheetFragment.show(fragmentManager, AutomationSceneBottomSheetFragment.TAG);
    }

    /**
     * Only the scene id goes to the factory. The back stack choice is passed through to
     * DialogHelper.
     */
    public void showSceneDetails(FragmentManager fragmentManager, String id, boolean shouldAddToBackStack) {
        if (!shouldSkipDialog("scene_details_fragment")) {
            var newDetailsFragment = SceneDetailsFragment.newInstance(id);
            dialogHelper.showFragment(fragmentManager, newDetailsFragment, "scene_details_fragment", shouldAddToBackStack);
        }
    }

    public void showSceneDeviceSelection(FragmentManager fragmentManager,
                                         ActionListener sceneListener,
                                         boolean isDeviceOffSelection,
                                         boolean isCreation,
                                         boolean shouldAddToBackStack
    ) {
        // In the creation flow, the short-circuit skips shouldSkipDialog entirely, so no throttle
        // applies and lastShowTime is not updated. A creation call therefore never blocks the next
        // screen.
        if (isCreation || !shouldSkipDialog("scene_device_selection_fragment")) {
            var deviceSelection = new SceneDeviceSelectionFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("off_device_selection_extra_key", isDeviceOffSelection);
            bundle.putBoolean("scene_creation_flow_extra_key", isCreation);
            deviceSelection.setArguments(bundle);
            deviceSelection.setSceneListener(sceneListener);
            dialogHelper.showFragment(fragmentManager, deviceSelection, "scene_device_selection_fragment", shouldAddToBackStack);
        }
    }

    /**
     * The current icon id and panel side are stored in arguments. The pick and close listeners are
     * set on the instance and are not kept across recreation.
     */
    public void showSceneIconPicker(FragmentManager fragmentManager,
                                    String iconId,
                                    boolean isRightPanel,
                                    ValueChangeListener pickerListener,
                                    Dismissable closeListener
    ) {
        if (!shouldSkipDialog("scene_icon_picker_fragment")) {

            var iconPickerFragment = new SceneIconPickerFragment();

            Bundle bundle = new Bundle();
            bundle.putString("icon_id", iconId);
            bundle.putBoolean("is_right_panel", isRightPanel);
            iconPickerFragment.setPickerListener(pickerListener);
            iconPickerFragment.setListener(closeListener);
            iconPickerFragment.setArguments(bundle);
            dialogHelper.showFragment(fragmentManager, iconPickerFragment, "scene_icon_picker_fragment", false);
        }
    }

    /**
     * Reports the title, then delegates with dialog id 34 and only a confirm button. The delegate
     * checks "noInternet" again and, having no duplicate check, adds a new "generic1" dialog on
     * every call.
     */
    public void showConnectionErrorDialog(FragmentManager fragmentManager, GenericDialogListener listener) {
        if (isDialogVisible("noInternet", fragmentManager))
            return;

        sentryHelper.captureMessage(context.getString(BuildInfo.connectionErrorTitle));
        showGenericDialogWithConfirm(
                fragmentManager, context.getString(BuildInfo.connectionErrorTitle),
                context.getString(BuildInfo.connectionErrorMessage), listener, 34,
                BuildInfo.dialogConfirmButton
        );
    }

    /**
     * Shown directly under the fragment's TAG, without a throttle or duplicate check.
     */
    public void showOptionSensorState(FragmentManager fragmentManager, StateSelectionListener listener, DeviceItem deviceItem) {
        var fragment = OptionSensorStateFragment.newInstance(deviceItem);
        fragment.setListener(listener);
        fragment.show(fragmentManager, OptionSensorStateFragment.TAG);
    }

    /**
     * The scene listener is handed to the factory, unlike showSpeakerPlaylist, which sets its
     * listener after construction.
     */
    public void showSyladexSoundList(FragmentManager fragmentManager, TextListener sceneListener, String deviceId) {
        if (!shouldSkipDialog("syladex_sound_list_fragment")) {
            var fragment = SyladexSoundListFragment.newInstance(sceneListener, deviceId);
            dialogHelper.showFragment(fragmentManager, fragment, "syladex_sound_list_fragment", false);
        }
    }

    /**
     * Throttled under its own tag. The device id is the only factory argument.
     */
    public void showSpeakerPlaylist(FragmentManager fragmentManager, SpeakerSelectionListener sceneListener, String deviceId) {
        if (!shouldSkipDialog("speaker_playlist_fragment")) {
            var fragment = SpeakerPlaylistFragment.newInstance(deviceId);
            fragment.setListener(sceneListener);
            dialogHelper.showFragment(fragmentManager, fragment, "speaker_playlist_fragment", false);
        }
    }

    /**
     * Closes only the latest generic dialog that this presenter created. Clearing the field makes
     * a second call do nothing, and a dialog replaced earlier in the field is no longer reachable
     * from here.
     */
    public void dismissCurrentDialog() {
        if (currentDialog != null){
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /**
     * The companion factory takes its values in a different order from this method's parameters
     * (min, max, slider value, dialog id, title, device id). Mapping them by name here avoids
     * swapping the slider value with a bound.
     */
    public void showTemperatureDialog(FragmentManager fragmentManager, float sliderValue, float min, float max, String title, String dialogId, String deviceId) {
        if (!shouldSkipDialog("temperature")) {
            TemperatureSliderDialog temperatureSliderDialog = TemperatureSliderDialog.Companion.newInstance(min, max, sliderValue, dialogId, title, deviceId);
            dialogHelper.showFragment(fragmentManager, temperatureSliderDialog, "temperature", false);
        }
    }

    /**
     * Key and data go to the factory. The day picker listener and navigation callback are set
     * afterwards, and the screen is never put on the back stack.
     */
    public void showTimeStateDialog(FragmentManager fragmentManager,
                                    String key,
                                    String data,
                                    DayPickerListener listener,
                                    Dismissable callback
    ) {
        if (!shouldSkipDialog("automations_time_state_fragment")) {

            var fragment = TimeStateFragment.newInstance(key, data);
            fragment.setTimePickerListener(listener);
            fragment.setNavigationListener(callback);

            dialogHelper.showFragment(fragmentManager, fragment, "automations_time_state_fragment", false);

        }
    }

    /**
     * Builds the fragment without showing it. Any id may be null and is stored as null in the
     * Bundle. The three show methods below each fill a different subset: automationId alone,
     * sceneId alone, or triggerId with key.
     */
    public SceneDeviceDetailsFragment createSceneDeviceDetailsFragment(String deviceItem, String sceneId, String triggerId, String key, String automationId, RefreshListener doneListener, Dismissable closeListener, boolean isDeviceOffSelection) {
        var fragment = new SceneDeviceDetailsFragment();
        fragment.setDoneListener(doneListener);
        fragment.setListener(closeListener);
        Bundle b = new Bundle();
        b.putString(SceneDeviceDetailsFragment.deviceIdExtra, deviceItem);
        b.putString(SceneDeviceDetailsFragment.automationIdExtra, automationId);
        b.putString(SceneDeviceDetailsFragment.sceneIdExtra, sceneId);
        b.putString(SceneDeviceDetailsFragment.triggerTypeExtra, triggerId);
        b.putString(SceneDeviceDetailsFragment.remoteButtonExtra, key);
        b.putBoolean(SceneDeviceDetailsFragment.isOffDeviceExtra, isDeviceOffSelection);
        fragment.setArguments(b);
        return fragment;
    }

    public void dismissRecommendationsOverview() {
        // The overview is popped when a fragment holds its tag in the container child manager.
        // The 200 ms throttle and lastShowTime are not involved.
        if (isDialogVisible("recommendations_overview_fragment", DialogHelper.getContainerChildManager())){
            dialogHelper.popDialog();
        }
    }

    /**
     * Neither throttled nor deduplicated here; every call hands a new fragment to DialogHelper
     * under "alarm_sensors_fragment".
     */
    public void showAlarmSensorsSelection(FragmentManager fragmentManager, String key, boolean isWarning) {
        AlarmSensorsSelectionFragment dialogFragment = AlarmSensorsSelectionFragment.newInstance(key, isWarning);
        dialogHelper.showFragment(fragmentManager, dialogFragment, "alarm_sensors_fragment", false);
    }

    /**
     * The result listener and warning flag go into the factory. Throttling uses the same tag the
     * fragment is shown under.
     */
    public void showAutomationsActionSelection(FragmentManager fragmentManager, String key, boolean isWarning, ResultListener resultListener, boolean shouldAddToBackStack) {
        if (!shouldSkipDialog("tag_automations_action_fragment")) {
            AutomationsActionSelectionFragment fragment = AutomationsActionSelectionFragment.newInstance(key, resultListener, isWarning);
            dialogHelper.showFragment(fragmentManager, fragment, "tag_automations_action_fragment", shouldAddToBackStack);
        }
    }

    /**
     * The read-only flag and colour settings listener are passed to the factory. This screen is
     * never put on the back stack.
     */
    public void showAutomationMessage(FragmentManager fragmentManager, ColorSettingsListener colorSettingsListener, String key, boolean isReadOnly) {
        if (!shouldSkipDialog("automations_message_fragment")) {
            var messageFragment = AutomationMessageFragment.newInstance(colorSettingsListener, key, isReadOnly);
            dialogHelper.showFragment(fragmentManager, messageFragment, "automations_message_fragment", false);
        }
    }

    /**
     * The skip check looks up "scene_details_fragment", while the summary is added under
     * "tag_automations_summary_fragment". An existing summary therefore does not block a new one;
     * only the time window or a SceneDeviceDetailsFragment under the scene details tag does.
     */
    public void showAutomationsSummary(FragmentManager fragmentManager, String key, boolean shouldAddToBackStack) {
        if (!shouldSkipDialog("scene_details_fragment")) {
            var props = AutomationsSummaryFragment.newInstance(key);
            dialogHelper.showFragment(fragmentManager, props, "tag_automations_summary_fragment", shouldAddToBackStack);
        }
    }

    /**
     * Like the action selection screen, the listener and key go to the factory, and the back stack
     * choice comes from the caller.
     */
    public void showAutomationsTriggerSelection(FragmentManager fragmentManager, ResultListener resultListener, String key, boolean shouldAddToBackStack) {
        if (!shouldSkipDialog("tag_automations_trigger_fragment")) {
            AutomationsTriggerSelectionFragment fragment = AutomationsTriggerSelectionFragment.newInstance(key, resultListener);
            dialogHelper.showFragment(fragmentManager, fragment, "tag_automations_trigger_fragment", shouldAddToBackStack);
        }
    }

    /**
     * The URL is the only caller-supplied value for the factory. Throttling and the back stack
     * flag work as for the other fragment screens.
     */
    public void showCustomWebView(FragmentManager fragmentManager, String url, boolean shouldAddToBackStack) {
        if (!shouldSkipDialog("custom_web_view_fragment")) {
            CustomWebViewFragment fragment = CustomWebViewFragment.newInstance(url, false);
            dialogHelper.showFragment(fragmentManager, fragment, "custom_web_view_fragment", shouldAddToBackStack);
        }
    }

    /**
     * Uses "multi_device_dialog", the same tag shouldSkipDialog checks for a
     * SceneDeviceDetailsFragment, so a second details screen is refused while one is already added
     * there.
     */
    public void showSceneDeviceDetails(FragmentManager fragmentManager, String deviceItem, String automationId, RefreshListener doneListener, Dismissable closeListener, boolean isDeviceOffSelection) {
        if (!shouldSkipDialog("multi_device_dialog")) {

            var fragment = createSceneDeviceDetailsFragment(deviceItem, null, null, null, automationId, doneListener, closeListener, isDeviceOffSelection);
            dialogHelper.showFragment(fragmentManager, fragment, "multi_device_dialog", false);
        }
    }

    /**
     * Same tag and duplicate rule as showSceneDeviceDetails, but fills only the scene id, and the
     * caller decides about the back stack.
     */
    public void showSceneDeviceDetailsWithState(FragmentManager fragmentManager, String deviceItem, String sceneId, RefreshListener doneListener, Dismissable closeListener, boolean isDeviceOffSelection, boolean shouldAddToBackStack) {
        if (!shouldSkipDialog("multi_device_dialog")) {
            var fragment = createSceneDeviceDetailsFragment(deviceItem, sceneId, null, null, null, doneListener, closeListener, isDeviceOffSelection);
            dialogHelper.showFragment(fragmentManager, fragment, "multi_device_dialog", shouldAddToBackStack);
        }
    }

    /**
     * Fills only the trigger id and key, leaving scene and automation ids null, under the same tag
     * and duplicate rule.
     */
    public void showSceneDeviceDetailsWithIds(FragmentManager fragmentManager, String deviceItem, String triggerId, String key, RefreshListener doneListener, Dismissable closeListener, boolean isDeviceOffSelection, boolean shouldAddToBackStack) {
        if (!shouldSkipDialog("multi_device_dialog")) {
            var fragment = createSceneDeviceDetailsFragment(deviceItem, null, triggerId, key, null, doneListener, closeListener, isDeviceOffSelection);
            dialogHelper.showFragment(fragmentManager, fragment, "multi_device_dialog", shouldAddToBackStack);
        }
    }

    /**
     * Shown directly under the sheet's TAG, without a throttle. The second factory argument is
     * always null here.
     */
    public void showSimpleActorSheet(FragmentManager fragmentManager, String deviceId, String sceneId, RefreshListener doneListener, boolean isDeviceOffSelection) {
        var fragment = SimpleActorBottomSheetFragment.newInstance(deviceId, null, sceneId, isDeviceOffSelection);
        fragment.setListener(doneListener);
        fragment.show(fragmentManager, SimpleActorBottomSheetFragment.TAG);
    }

    /**
     * Reports the title, then delegates with dialog id 37 to showGenericDialogWithCancel, which
     * adds nothing while a "generic2" dialog exists.
     */
    public void showConfirmationDialog(FragmentManager fragmentManager, GenericDialogListener requester) {
        if (isDialogVisible("noInternet", fragmentManager))
            return;

        sentryHelper.captureMessage(context.getString(BuildInfo.confirmationTitle));
        showGenericDialogWithCancel(
                fragmentManager, context.getString(BuildInfo.confirmationTitle),
                context.getString(BuildInfo.confirmationMessage), requester, 37,
                BuildInfo.confirmationCancelButton, BuildInfo.confirmationConfirmButton
        );
    }

    /**
     * The caller supplies the fragment. No throttle or duplicate check is applied before
     * DialogHelper receives it.
     */
    public void showComplexSensorDialog(FragmentManager fragmentManager, Fragment dialog) {
        dialogHelper.showFragment(fragmentManager, dialog, "complex_sensor_dialog", false);
    }

    /**
     * A new DownloadRecordDialog with no arguments or listener, throttled under its own tag.
     */
    public void showDownloadRecordDialog(FragmentManager fragmentManager) {
        if (!shouldSkipDialog("tag_download_record_dialog")) {
            DownloadRecordDialog dialog = new DownloadRecordDialog();
            dialogHelper.showFragment(fragmentManager, dialog, "tag_download_record_dialog", false);
        }
    }

    /**
     * Shown directly under DurationFragment.TAG with the automation2 SelectionListener. There is
     * no throttle.
     */
    public void showDurationSheet(FragmentManager fragmentManager, app.automation2.SelectionListener selectionListener, boolean isDeviceOffSelection, String title) {
        DurationFragment durationFragment = DurationFragment.newInstance(selectionListener, isDeviceOffSelection, title);
        durationFragment.show(fragmentManager, DurationFragment.TAG);
    }

    /**
     * Follows the connection error path: reports the alert title, then adds a "generic1" dialog
     * with id 34 and only a confirm button.
     */
    public void showAlertDialog(FragmentManager fragmentManager, GenericDialogListener requester) {
        if (isDialogVisible("noInternet", fragmentManager))
            return;

        sentryHelper.captureMessage(context.getString(BuildInfo.alertTitle));
        showGenericDialogWithConfirm(
                fragmentManager, context.getString(BuildInfo.alertTitle),
                context.getString(BuildInfo.alertMessage), requester, 34,
                BuildInfo.dialogConfirmButton
        );
    }

    /**
     * Uses the "error" tag, separate from "generic_error", so one dialog of each kind can be open
     * at once. Unlike showGenericErrorDialog, the message is reported only when a new dialog will
     * actually be added.
     */
    public void showErrorDialog(FragmentManager fragmentManager, String title, String msg) {
        if (isDialogVisible("noInternet", fragmentManager))
            return;

        if (!isDialogVisible("error", fragmentManager)) {
            sentryHelper.captureMessage(msg);
            GenericErrorDialog errorDialog = new GenericErrorDialog();

            Bundle args = new Bundle();
            args.putString("key_message", msg);
            args.putString("key_title", title);
            errorDialog.setArguments(args);
            errorDialog.setCancelable(false);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(errorDialog, "error");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Despite the name, the only duplicate test is shouldSkipDialog's, which stops the call only
     * for an added SceneDeviceDetailsFragment under the tag. Any other fragment already under the
     * tag is shown again unless the 200 ms window blocks it.
     */
    public void showFragmentIfNotShown(FragmentManager fragmentManager, boolean shouldAddToBackStack, Fragment fragment, String tag) {
        if (!shouldSkipDialog(tag)) {
            dialogHelper.showFragment(fragmentManager, fragment, tag, shouldAddToBackStack);
        }
    }

    /**
     * Checks only "noInternet". There is no duplicate check on "generic1" and no Sentry report, so
     * each call adds another dialog, and callers that want a report capture it themselves.
     */
    public void showGenericDialogWithConfirm(final FragmentManager fragmentManager,
                                             String title,
                                             String msg,
                                             GenericDialogListener requester,
                                             int dialogId,
                                             int confirmBtnTxt
    ) {
        if (isDialogVisible("noInternet", fragmentManager))
            return;

        GenericDialog dialog = new GenericDialog();
        dialog.setListener(requester);
        Bundle args = new Bundle();
        args.putString("key_title", title);
        args.putString("key_message", msg);
        args.putInt("key_dialog_id", dialogId);
        args.putInt("key_confirm_btn", confirmBtnTxt);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        // Overwrites any earlier currentDialog, so only the newest generic dialog can be closed
        // through dismissCurrentDialog.
        currentDialog = dialog;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(dialog, "generic1");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Unlike the confirm-only variant, this one refuses to add a second dialog while one is held
     * under "generic2", and drops the new listener in that case.
     */
    public void showGenericDialogWithCancel(final FragmentManager fragmentManager,
                                            String title,
                                            String msg,
                                            GenericDialogListener requester,
                                            int dialogId,
                                            int cancelBtnTxt,
                                            int confirmBtnTxt
    ) {
        if (isDialogVisible("noInternet", fragmentManager))
            return;

        if (!isDialogVisible("generic2", fragmentManager)) {
            final GenericDialog dialog = new GenericDialog();
            dialog.setListener(requester);
            Bundle args = new Bundle();
            args.putString("key_title", title);
            args.putString("key_message", msg);
            args.putInt("key_dialog_id", dialogId);
            args.putInt("key_cancel_btn", cancelBtnTxt);
            args.putInt("key_confirm_btn", confirmBtnTxt);

            dialog.setArguments(args);
            dialog.setCancelable(false);
            // Stored only when a new dialog is really added. A refused call leaves currentDialog
            // pointing at the earlier dialog.
            currentDialog = dialog;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(dialog, "generic2");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Static initialisation finishes before any instance exists, so instance methods can use the
     * logger even though it is declared at the end of the class.
     */
    private static final Logger logger = Logger.getLogger(DialogPresenter.class);
    /**
     * Checked with contains in hasCameraDevice. It holds exactly one type, so only CAMERA children
     * count, and the singleton list cannot be changed.
     */
    private static final List<DeviceType> cameraDeviceTypes =
            Collections.singletonList(DeviceType.CAMERA);

}
