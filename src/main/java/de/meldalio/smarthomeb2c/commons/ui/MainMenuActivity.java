/*
 * Hosts the app's main screen: a bottom navigation bar, a single content container whose fragment
 * is swapped on each tab tap, and a series of prompts raised on each resume (survey, license
 * reminders, data privacy, battery optimization, geofencing). onCreate injects the fields,
 * registers on the event bus, shows the root dashboard and wires the navigation bar to a back
 * stack listener that keeps the selected tab in step with the visible fragment. The bus handlers
 * turn connection and update events into badge refreshes, error dialogs and the next sync step, so
 * a dashboard update leads to a room update and then a detail update. Rx subscriptions are
 * gathered in one composite that onDestroy disposes, while the broadcast receiver is registered in
 * onResume and removed in onPause through a shared registry.
 */
package de.meldalio.smarthomeb2c.commons.ui;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.resources.AppStyles;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import res.ResourceIds;
import app.resources.ResourceIds2;

import app.core.BackendErrorHandler;
import app.core.DeepLinkHandler;
import app.core.ErrorConsumer;
import app.core.NewUserStore;

import com.squareup.otto.Subscribe;

import app.receiver.ReceiverRegistry;

import app.dataprivacy.DataPrivacyConsent;

import app.logging2.LogFileManager;

import app.migration2.MigrationPromptChecker;

import inbox.MessageReadEvent;
import app.notification2.NotificationRepository;

import app.permission3.PermissionResultStream;

import dashboard.DashboardFragmentTagResolver;

import barcode.BarcodeHandler;

import home.NavigationTracker;

import app.news.NewsUseCase;



import voice.settings.PrivacySettingsViewModel;

import app.di.storage.BetaStatusUpdater;

import com.moengage.inapp.MoEInAppHelper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bradero.client.GlobalSettingsProvider;
import com.bradero.client.ServiceGatewayConnection;
import com.bradero.client.android.storage.SecurePersistentTokenStorage;
import com.squareup.otto.Bus;

import de.meldalio.networking.exceptions.BackendError;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthome.android.event.error.OldAppVersionErrorEvent;
import de.meldalio.smarthome.android.event.error.OldPluginVersionErrorEvent;
import de.meldalio.smarthome.android.event.error.PluginNotYetInitializedErrorEvent;
import de.meldalio.smarthome.android.event.error.SmarthomeServiceGenericErrorEvent;
import de.meldalio.smarthome.android.event.error.UpdateDashboardInfoErrorEvent;
import de.meldalio.smarthome.android.event.error.authentication.AuthorizeGatewayIdErrorEvent;
import de.meldalio.smarthome.android.event.error.base.BackendErrorEvent;
import de.meldalio.smarthome.android.event.error.connectivity.CheckBoxConnectionErrorEvent;
import de.meldalio.smarthome.android.event.error.connectivity.CheckLocalConnectionErrorEvent;
import de.meldalio.smarthome.android.event.error.connectivity.CheckUserAuthorizationErrorEvent;
import de.meldalio.smarthome.android.event.error.connectivity.ConnectionBadAccessTokenEvent;
import de.meldalio.smarthome.android.event.error.connectivity.ConnectionNotEstablishedErrorEvent;
import de.meldalio.smarthome.android.event.error.connectivity.HotspotNotConnectedErrorEvent;
import de.meldalio.smarthome.android.event.error.connectivity.NoConnectionPossibleErrorEvent;
import de.meldalio.smarthome.android.event.error.connectivity.SwitchConnectionErrorEvent;
import de.meldalio.smarthome.android.event.success.UpdateDashboardInfoSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateDetailInfoSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateMessageDetailsSuccessEvent;
import de.meldalio.smarthome.android.event.success.authentication.AuthorizeGatewayIdSuccessEvent;
import de.meldalio.smarthome.android.event.success.authentication.CheckUserAuthorizationSuccessEvent;
import de.meldalio.smarthome.android.event.success.authentication.SwitchConnectionSuccessEvent;
import de.meldalio.smarthome.android.event.success.camera.AuthenticateCloudStorageSuccessEvent;
import de.meldalio.smarthome.android.event.success.connectivity.CheckBoxConnectionSuccessEvent;
import de.meldalio.smarthome.android.event.success.connectivity.CheckLocalConnectionSuccessEvent;
import de.meldalio.smarthome.android.event.success.heating.UpdateRoomInfoSuccessEvent;
import de.meldalio.smarthome.android.event.success.notifications.DeleteLocalNotificationSuccessEvent;
import de.meldalio.smarthome.android.event.success.notifications.DeleteLocalNotificationsSuccessEvent;
import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;
import de.meldalio.smarthome.gwcomm.rest.LocalAccessTokenRetriever;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerFederationCache;
import de.meldalio.smarthomeb2c.arrival.ComingHomeManager;
import de.meldalio.smarthomeb2c.arrival.GeofenceManager;
import de.meldalio.smarthomeb2c.arrival.LocationSettingsHelper;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.NotificationPermissionHelper;
import de.meldalio.smarthomeb2c.commons.util.OAuthCallbackMatcher;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsDialogFragment;
import de.meldalio.smarthomeb2c.dashboard.SmarthomeDashboardFragment;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;
import de.meldalio.smarthomeb2c.messages.fragment.MessageDetailsPagerFragment;
import de.meldalio.smarthomeb2c.messages.fragment.MessagesFragment;
import de.meldalio.smarthomeb2c.migration.FederateAccountDialog;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import de.meldalio.smarthomeb2c.networking.GatewayConnectionMonitor;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.smarthomeb2c.news.details.NewsDetails;
import de.meldalio.smarthomeb2c.platform.events.PlatformStateReceiver;
import de.meldalio.smarthomeb2c.remotecontrol.fragment.RemoteControlFragment;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import de.meldalio.smarthomeb2c.voices.converstation.ConversationActivity;
import de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacyActivity;
import de.meldalio.tracking.Tracker;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements GenericDialogListener so that dialogs opened with this activity as listener report
 * their button presses to onDialogButton, which acts on positive presses by dialog id and then
 * hands every press to the superclass.
 */
public class MainMenuActivity extends FeedbackBaseActivity implements GenericDialogListener {

    /**
     * Static logger shared by all instances; used for the startup debug line, for local token
     * failures and for in-app campaign failures.
     */
    protected static final Logger logger3 = LoggerFactory.getLogger(MainMenuActivity.class);

    /**
     * No code in this class assigns these package-private fields; they are first read after the
     * injection call in onCreate, so none of them may be used before that call.
     */
    GatewayConnectionMonitor networkConnection;
    ViewModelFactory<PrivacySettingsViewModel> viewModelFactory;
    UserLoggedIn userLoggedIn2;
    CustomerFederationCache customerFederationCache;



    /**
     * Set in setupBottomNavigation during onCreate and then read by the badge updates, the tab
     * selection in onResume and the back stack listener.
     */
    private BottomNavigationView bottomNavigation;

    /**
     * One-shot hook: onBackPressed hands it a single back press and then clears it, so a screen
     * that wants every press must register again.
     */
    private BackKeyListener backKeyListener;
    /**
     * Keeps onResume from stacking a second survey dialog while one is still open; both survey
     * buttons reset it to false.
     */
    private boolean surveyPopupShown;
    /**
     * Kept apart from the composite so onDestroy can cancel an unfinished local token request.
     */
    private Disposable localAccessDisposable;
    NotificationRepository inboxRepository;
    GatewayConnectionManager offlineRepository;
    MigrationPromptChecker federationChecker;
    /**
     * Despite its name this holds a BetaStatusUpdater; its only use is updating the beta status
     * after a gateway id is authorized.
     */
    BetaStatusUpdater geofenceManager;
    /**
     * Holds a NotificationPermissionHelper; it is registered once in onCreate and asked to check
     * the notification state on every onResume.
     */
    NotificationPermissionHelper lifecycleCallbacks;
    ScenesManager scenesManager;
    PreferencesProvider preferencesProvider4;
    DataPrivacyConsent dataPrivacyManager;

    DashboardSync taskScheduler;

    CameraManager cameraManager2;

    LayoutConfiguration layoutConfiguration2;
    Bus eventBus;

    Utils utils3;
    ComingHomeManager geofenceService;
    LocationSettingsHelper geofenceErrorHandler;

    PlatformStateReceiver platformStateReceiver;

    NewUserStore sessionManager2;
    /**
     * Observed in onCreate with this activity as lifecycle owner; each true value restarts the
     * event service after a delay, and false values are ignored.
     */
    LiveData<Boolean> connectionStateLiveData;

    FreemiumAvailability freemiumAvailability;

    NetworkManager networkManager2;

    NavigationTracker menuNavigator;

    DeepLinkHandler deepLinkHandler;

    BarcodeHandler barcodeHandler;

    DashboardFragmentTagResolver fragmentNameResolver;

    GlobalSettingsProvider globalSettingsProvider;
    LocalAccessTokenRetriever localAccessTokenRetriever;
    SecurePersistentTokenStorage tokenStorage;

    Tracker tracker;

    PermissionResultStream permissionResultHandler;

    LogFileManager cacheRefresher;

    NewsUseCase newsUseCase;

    /**
     * Collects the inbox subscription and the federation prompt timer. Once onDestroy disposes it,
     * RxJava disposes any disposable added later straight away, so a timer scheduled after that
     * point never fires.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Keeps the bottom bar and the fragments' visibility callbacks in step with back stack
     * changes, including those caused by the system back key.
     */
    private class BackStackListener implements FragmentManager.OnBackStackChangedListener {

        @Override
        public void onBackStackChanged() {
            FragmentManager fm = getSupportFragmentManager();
            // replaceFragment uses the same string as fragment tag and back stack name, so the top
            // entry's name can be used to look the fragment up by tag.
            if (fm.getBackStackEntryCount() > 0) {
                FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1);
                String fragmentTag = entry.getName();

                // A dialog's back stack entry is not a screen, so the listener leaves the selected
                // tab, the visibility callback and the authentication mark untouched.
                if (DialogHelper.FRAGMENT_TAG.equals(fragmentTag)) {
                    return;
                }

                // findFragmentByTag can return null if the fragment is gone; the instanceof test
                // is then false and no callback is made.
                Fragment fragment = fm.findFragmentByTag(fragmentTag);
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).onFragmentVisible(fragmentTag);
                }

                // Only the message list reselects its tab here. Selecting the tab runs
                // onNavigationItemSelected, whose showFragment call returns early because the top
                // entry already carries "tag_message_list_fragment", so no second fragment is
                // created.
                if ("tag_message_list_fragment".equals(fragmentTag)) {
                    bottomNavigation.setSelectedItemId(ResourceIds.nav_messages);
                }

            } else {
                // With no back stack entries the content is the root fragment, which
                // showDashboardFragment added without a back stack entry; the first fragment in
                // the manager's list is taken to be it.
                Fragment bottomFragment = fm.getFragments().get(0);
                if (bottomFragment instanceof BaseFragment) {
                    ((BaseFragment) bottomFragment).onFragmentVisible("tag_new_dashboard_fragment");
                } else {
                    // A root that is not a BaseFragment is reported to the error reporter rather
                    // than thrown, and the home tab is still selected below.
                    utils3.getSentryHelper().captureMessage("Unexpected fragment at the bottom of the fragment stack: " + bottomFragment.getClass().getSimpleName());
                }

                // Selecting home runs onNavigationItemSelected, which pops each back stack entry;
                // the stack is already empty here, so only the analytics events are sent.
                bottomNavigation.setSelectedItemId(ResourceIds.nav_home);
            }

            // Runs after every handled screen change, but not after a dialog's entry, which
            // returns early above.
            biometricPrompt.markAuthenticated();
        }

    }

    /**
     * Waits 10 seconds on the main thread and then checks whether the federation dialog is still
     * wanted; the timer sits in the composite so destroying the activity cancels it.
     */
    private void scheduleFederationPrompt() {
        disposables.add(Completable
                .timer(10L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(() -> showFederationDialog()));
    }

    /**
     * The dashboard is the root screen, so it is added without a back stack entry; the version
     * check runs right after because it may show dialogs on top of it.
     */
    private void showDashboardFragment() {
        showFragment(new SmarthomeDashboardFragment(), "tag_new_dashboard_fragment", false);
        checkVersionUpgrade();
    }

    private void showFederationDialog() {
        // Boolean.TRUE.equals treats a null federation state like false, so an unknown state still
        // allows the dialog when the checker asks for it.
        if (federationChecker.shouldShowDialog() && !Boolean.TRUE.equals(customerFederationCache.isAccountFederated()))
            new FederateAccountDialog(false, () -> refreshAfterFederation())
                    .show(getSupportFragmentManager(), "FederateAccountDialog");
    }

    /**
     * The extra tells the start screen that this is a logout; finish() removes this activity so
     * back cannot return to a logged-out main screen.
     */
    private void navigateToStartScreenAfterLogout() {
        Intent intent = new Intent(this, StartScreenActivityRx.class);
        intent.putExtra("extra_logout", true);
        startActivity(intent);
        finish();
    }

    /**
     * Shown from onCreate when there is no internet and the connection mode is local; the button
     * has no listener and only closes the dialog.
     */
    private void showOfflineDialog2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AppStyles.dialog_theme);
        builder.setTitle(ResourceIds2.offline_dialog_title);
        builder.setMessage(ResourceIds2.offline_dialog_message);
        // Add the buttons
        builder.setPositiveButton(ResourceIds2.offline_dialog_button, null);
        builder.show();
    }

    /**
     * The month is read from the current date when the check runs and captured by the button
     * handlers, so the stored value matches the month in which the popup was shown.
     */
    private void showSurveyPopupIfNeeded() {
        Date today = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        final int month = cal.get(Calendar.MONTH);
        // The flag is set before the dialog opens, so a second onResume while the dialog is still
        // visible fails the first test and shows nothing.
        if (!surveyPopupShown && utils3.getDateTimeUtils().isSurveyDue(true, preferencesProvider4)) {
            surveyPopupShown = true;
            utils3.getDialogHelper().showConfirmationDialog(
                    getSupportFragmentManager(), getString(ResourceIds2.survey_dialog_title),
                    getString(ResourceIds2.survey_dialog_message), new GenericDialogListener() {
                        @Override
                        public void onDialogButton(int id, ButtonType button) {
                            switch (button) {
                                case POSITIVE_BUTTON:
                                    onPositiveButton();
                                    break;
                                case NEGATIVE_BUTTON:
                                    onNegativeButton();
                                    break;
                                default:
                                    break;
                            }
                        }

                        private void onNegativeButton() {
                            surveyPopupShown = false;
                            // Both buttons store the same month value; the only difference is that
                            // the positive button also calls loadLorrovia.
                            preferencesProvider4.putInt("pref_survey_popup", utils3.getDateTimeUtils().getMonthValue(month));
                        }

                        private void onPositiveButton() {
                            surveyPopupShown = false;
                            preferencesProvider4.putInt("pref_survey_popup", utils3.getDateTimeUtils().getMonthValue(month));
                            loadLorrovia();
                        }
                    }, 2,
                    ResourceIds2.survey_dialog_positive,
                    ResourceIds2.survey_dialog_negative);
        }
    }

    /**
     * The update list itself is ignored; the main-thread observer just recounts unread messages
     * from the repository, which touches views and so must run on the main thread. Errors go to
     * the ErrorConsumer and do not reach the activity.
     */
    private void subscribeToInbox() {
        disposables.add(inboxRepository.getNotificationsObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgs -> onInboxUpdated(msgs),
                        new ErrorConsumer()));
    }

    /**
     * Doze mode should be requested only once and on initial access
     */
    private void markBatteryOptimizationRequested() {
        // Both battery dialog buttons call this, so the dialog is asked once whatever the answer.
        preferencesProvider4.putBoolean("battery_optimization.requested", true);
    }

    /**
     * Matches the visible fragment of the Dashboard and selects the corresponding menu item
     */
    private void selectNavigationItemForTag(final String visibleFragmentTag) {
        // Example: "tag_more_screens_fragment_news_details" matches no case and falls to the
        // default, so the More tab is marked. setChecked only marks the item and does not run the
        // selection listener, so no navigation takes place.
        int menuItemId;
        switch (visibleFragmentTag) {
            case "tag_new_dashboard_fragment":
                menuItemId = ResourceIds.nav_home;
                break;
            case "tag_remote_control_fragment":
                menuItemId = ResourceIds.nav_remotecontrol;
                break;
            case "tag_message_list_fragment":
                menuItemId = ResourceIds.nav_messages;
                break;
            default:
                menuItemId = ResourceIds.nav_more;
        }

        bottomNavigation.getMenu().findItem(menuItemId).setChecked(true);
    }

    /**
     * Called on every onResume, so leaving the privacy screen without accepting brings the dialog
     * back on the next resume.
     */
    private void showDataPrivacyDialogIfNeeded() {
        if (dataPrivacyManager.isConsentAccepted()) {
            return;
        }

        Intent intent = new Intent(this, DataPrivacyActivity.class);
        // Not cancelable, so the user can leave the dialog only through the button that opens the
        // privacy screen.
        Dialog dailog = new AlertDialog.Builder(this, AppStyles.dialog_theme)
                .setMessage(ResourceIds2.data_privacy_dialog_message)
                .setCancelable(false)
                .setPositiveButton(ResourceIds2.data_privacy_dialog_button, (dialog, which) -> startIntentAfterDialog(intent, dialog, which))
                .create();
        // The isFinishing test keeps the dialog off an activity whose window is being torn down.
        if (! isFinishing()) dailog.show();
    }

    /**
     * Runs only from onCreate, on the launch intent; later intents reach handleMoEngageIntent
     * through onNewIntent, while the unread count observer is set up only once.
     */
    private void handleLaunchIntent() {
        handleMoEngageIntent(getIntent());
        observeMoEngageCardCount();
    }

    /**
     * Compares the current app version code to the last stored one.
     */
    private void checkVersionUpgrade() {
        // The default of 0 makes the first run after install count as a change. Example: stored 0
        // and current 120 differ, so the new-features dialog may show and 120 is stored; on the
        // next launch 120 equals 120 and the federation prompt path is taken.
        int lastVersionCode = preferencesProvider4.getInt("last_version", 0);
        int currentVersionCode = getAppVersionCode();

        if (lastVersionCode != currentVersionCode) {

            // The new-features dialog is skipped in freemium mode, for users who have just
            // registered and when there is no internet; its callback shows the unavailable toast.
            if (!freemiumAvailability.isFreemiumEnabled() && !sessionManager2.isNewlyRegistered() && networkManager2.hasInternet()) {
                utils3.getAppDialogController().showNewFeaturesDialog(getSupportFragmentManager(),
                        () -> showUnavailableToast());
            }
            // The new code is stored whether or not the dialog was shown, so the dialog is offered
            // at most once per version change.
            preferencesProvider4.putInt("last_version", currentVersionCode);

        } else if (customerFederationCache.isFederatedPossible()) {
            scheduleFederationPrompt();
        }
        // Cleared on every call, so the newly registered flag only affects the first version check
        // after registration.
        sessionManager2.setNewlyRegistered(false);
    }

    private void observeMoEngageCardCount() {
        // Bound to this activity's lifecycle, so badge updates stop with the activity and need no
        // separate disposal.
        newsUseCase.unreadNewsCount().observe(this, unseenMoEngageCardsCount -> updateMoEngageBadge(unseenMoEngageCardsCount));
    }

    private void emptyHook() {
    }

    private void updateMessageBadge() {
        // Example: three unread messages give a badge showing 3; with zero the badge is removed
        // rather than showing 0.
        int unreadCount = inboxRepository.getUnreadNotifications().size();
        if (unreadCount == 0) {
            bottomNavigation.removeBadge(ResourceIds.nav_messages);
        } else {
            BadgeDrawable badge = bottomNavigation.getOrCreateBadge(ResourceIds.nav_messages);
            badge.setNumber(unreadCount);
            badge.setBackgroundColor(getResources().getColor(ColorIds.badge_background));
        }
    }

    /**
     * Both outcomes end in the same toast; an error is first sent to the error reporter with its
     * message.
     */
    private GeofenceManager.GeofenceCallback createGeofenceCallback() {
        return new GeofenceManager.GeofenceCallback() {

            @Override
            public void onCancelled() {
                Toast.makeText(MainMenuActivity.this, ResourceIds2.geofence_not_created_message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Exception exception) {
                utils3.getSentryHelper().captureExceptionWithMessage(exception, "cannot create geofence after permissions granted");
                onCancelled();
            }
        };
    }

    /**
     * Check the freemium license is valid
     */
    private void checkFreemiumLicense() {
        // A stored 0 means no license check has been recorded, so none of the reminders apply.
        // Example: a check 25 days ago is 2,160,000,000 ms, more than 20 days (1,728,000,000 ms)
        // and less than 30 days (2,592,000,000 ms), so the twenty-day reminder shows once and its
        // flag is set.
        long lastLicenseCheckDate = preferencesProvider4.getLong("pref_freemium_last_license_check", 0L);
        if (lastLicenseCheckDate > 0L) {
            long diffInMillis = System.currentTimeMillis() - lastLicenseCheckDate;
            // Past 31 days the expired dialog shows on every resume, with no shown flag; the
            // branches go from longest to shortest so only the highest threshold passed applies.
            if (diffInMillis > TimeUnit.DAYS.toMillis(31L)) {
                showLicenseExpiredDialog();
            } else if (diffInMillis > TimeUnit.DAYS.toMillis(30L)) {
                if (!preferencesProvider4.getBoolean("pref_freemium_license_validation_thirty_days_was_shown", false)) {
                    showLicenseReminderDialog(lastLicenseCheckDate);
                    preferencesProvider4.putBoolean("pref_freemium_license_validation_thirty_days_was_shown", true);
                }
            } else if (diffInMillis > TimeUnit.DAYS.toMillis(20L)) {
                if (!preferencesProvider4.getBoolean("pref_freemium_license_validation_twenty_days_was_shown", false)) {
                    showLicenseReminderDialog(lastLicenseCheckDate);
                    preferencesProvider4.putBoolean("pref_freemium_license_validation_twenty_days_was_shown", true);
                }
            } else if (diffInMillis > TimeUnit.DAYS.toMillis(10L)) {
                if (!preferencesProvider4.getBoolean("pref_freemium_license_validation_ten_days_was_shown", false)) {
                    showLicenseReminderDialog(lastLicenseCheckDate);
                    preferencesProvider4.putBoolean("pref_freemium_license_validation_ten_days_was_shown", true);
                }
            } else {
                // The flags are cleared only once the last check is 10 days old or less, which
                // happens after a newer check date is stored, so each reminder can show again in
                // the next cycle.
                preferencesProvider4.putBoolean("pref_freemium_license_validation_thirty_days_was_shown", false);
                preferencesProvider4.putBoolean("pref_freemium_license_validation_twenty_days_was_shown", false);
                preferencesProvider4.putBoolean("pref_freemium_license_validation_ten_days_was_shown", false);
            }
        }
    }

    /**
     * Shows the license expired dialog and logs out when it is dismissed
     */
    private void showLicenseExpiredDialog() {
        // The dismiss action starts an asynchronous logout whose result is ignored; a failure is
        // only sent to the error reporter. The details and primary actions do nothing.
        String text = getString(ResourceIds2.license_expired_message);
        NotificationsDialogFragment notificationsDialogFragment = NotificationsDialogFragment.newInstance(
                text,
                "box_offline_too_long",
                "box_offline_too_long",
                "box_offline_too_long",
                new NotificationsDialogFragment.AlarmActionListener() {
                    @Override
                    public void onDetailsRequested(String notificationMessage) {

                    }

                    @Override
                    public void onDismissRequested(String notificationMessage, boolean warning) {
                        // The logout success value is discarded; leaving the screen after logout
                        // is left to the code that runs once the logout is done.
                        offlineRepository.logoutAsync().subscribe(loggedOut -> { }, (Throwable b) -> logLogoutError(b));
                    }

                    @Override
                    public void onPrimaryActionRequested(String notificationMessage) {

                    }

                    private void logLogoutError(Throwable b) throws Exception {
                        utils3.getSentryHelper().captureExceptionWithMessage(b, "cannot log out");
                    }
                },
                0L
        );

        utils3.getDialogHelper().showFragment(getSupportFragmentManager(), notificationsDialogFragment, "tag_notifications_modal_dialog", true);
    }

    /**
     * A launch intent from the geofence recovery notification shows the recovery dialog instead of
     * re-arming. Otherwise a failed re-arm is passed to the location settings helper with request
     * code 3001; on success it re-arms once more with the toast callback, and the result of a
     * settings screen it opens returns through onActivityResult to handleLocationServicesResult.
     */
    private void validateGeofences() {
        if (!handleGeofenceRecovery()) {
            geofenceService.rearm(
                    "validateGeofences",
                    new GeofenceManager.GeofenceCallback() {
                        @Override
                        public void onError(Exception exception) {
                            boolean isResolvable = geofenceErrorHandler.resolveException(
                                    exception,
                                    MainMenuActivity.this,
                                    new LocationSettingsHelper.LocationSettingsCallback() {
                                        @Override
                                        public void onSuccess() {
                                            geofenceService.rearm(
                                                    "validateGeofences - failure",
                                                    createGeofenceCallback());
                                        }
                                    },
                                    3001);

                            // The exception goes to the error reporter only when resolveException
                            // returns true.
                            if (isResolvable) {
                                utils3.getSentryHelper().captureExceptionWithMessage(exception, "cannot create geofence");
                            }
                        }
                    });
        }
    }

    /**
     * Show a dialog displaying the last SuccessfulLicenseCheckDate
     */
    private void showLicenseReminderDialog(long lastLicenseCheckDate) {
        // Calendar and the formatter both use the device's default time zone, so the stored
        // millisecond time is shown as a year-month-day date in local time with English digits.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(lastLicenseCheckDate);
        String dateFormattedText = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
        String text = getString(ResourceIds2.license_reminder_message, dateFormattedText);
        NotificationsDialogFragment notificationsDialogFragment = NotificationsDialogFragment.newInstance(
                text,
                "box_offline",
                "box_offline",
                "box_offline",
                null,
                0L
        );
        utils3.getDialogHelper().showFragment(getSupportFragmentManager(), notificationsDialogFragment, "tag_notifications_modal_dialog", true);
    }

    /**
     * Falls back to 0 when the package lookup fails, after reporting the error, so
     * checkVersionUpgrade then compares 0 with the stored code.
     */
    private int getAppVersionCode() {
        int versionCode = 0;

        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            utils3.getSentryHelper().captureExceptionWithMessage(e, "Failed to get PackageName/Info");
        }

        return versionCode;
    }

    /**
     * Request code 3001 comes from the settings request made in validateGeofences. Cancelling the
     * settings screen turns geofencing off; any other result re-arms without a callback.
     */
    private void handleLocationServicesResult(int resultCode) {
        switch (resultCode) {
            case RESULT_CANCELED:
                geofenceService.disable();
                break;
            default:
                geofenceService.rearm("handleLocationServicesResult", null);
        }
    }

    private void handleCreateSceneIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("extra_key_navigate_create_scene")) {
            // Replacing the extras with an empty bundle removes the trigger, so the scene dialog
            // opens once per intent and not again on later resumes.
            intent.replaceExtras(new Bundle());
            if (! isFinishing()) utils3.getAppDialogController().showSceneDetails(getSupportFragmentManager(), null, layoutConfiguration2.isTabletLayout());
        }
    }

    private void setupBottomNavigation() {
        bottomNavigation = findViewById(ResourceIds.bottom_navigation);
        // When storage is disabled the voice tab is removed, so onNavigationItemSelected never
        // receives it.
        if (!storageManager.isEnabled())
            bottomNavigation.getMenu().removeItem(ResourceIds.nav_voicecontrol);
        bottomNavigation.setOnNavigationItemSelectedListener(this::onNavigationItemSelected);
    }

    /**
     * Starts the intent prepared by showDataPrivacyDialogIfNeeded; the dialog and button arguments
     * are ignored.
     */
    private void startIntentAfterDialog(Intent intent, DialogInterface dialog, int which) {
        startActivity(intent);
    }

    /**
     * Each tab first records a tracking event and then navigates. Returning true for every item
     * lets the bar mark the tapped item as selected, voice included, even though voice opens
     * another activity.
     */
    private boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == ResourceIds.nav_home) {
            menuNavigator.trackBottomBarHome();
            navigateToHome();
        } else if (itemId == ResourceIds.nav_remotecontrol) {
            menuNavigator.trackBottomBarDevices();
            navigateToRemoteControl();
        } else if (itemId == ResourceIds.nav_messages) {
            menuNavigator.trackBottomBarMessages();
            navigateToMessages();
        } else if (itemId == ResourceIds.nav_voicecontrol) {
            menuNavigator.trackBottomBarVoice();
            navigateToVoiceControl();
        } else if (itemId == ResourceIds.nav_more) {
            menuNavigator.trackBottomBarMenu();
            navigateToMoreScreens();
        }
        return true;
    }

    private void onOnlineStateChanged(Boolean online) {
        // Only a true value restarts the event service, after a delay; going offline changes
        // nothing here.
        if (online) restartEventServiceDelayed();
    }

    /**
     * Runs on the computation scheduler through subscribeInBackground, so trimming the log files
     * stays off the main thread; onComplete ends the stream once trimming returns.
     */
    private void runCacheRefresh(ObservableEmitter e) throws Exception {
        cacheRefresher.trimToLimit();
        e.onComplete();
    }

    /**
     * Opens the system screen and records the request, so the dialog is not offered again.
     */
    private void onBatteryOptimizationAccepted(DialogInterface dialog, int which) {
        requestIgnoreBatteryOptimizations();
        markBatteryOptimizationRequested();
    }

    private void onBatteryOptimizationDeclined(DialogInterface dialog, int which) {
        dialog.cancel();
        markBatteryOptimizationRequested();
    }

    /**
     * Request code 0 is handed to the geofence service for the permission request.
     */
    private void onGeofenceSettingsAccepted(DialogInterface dialog, int which) {
        geofenceService.requestLocationPermissions(this, 0);
    }

    private void onGeofenceSettingsDeclined(DialogInterface dialog, int which) {
        // Turning geofencing off makes showGeofenceDialog return early on later resumes.
        dialog.cancel();
        geofenceService.disable();
    }

    private void storeLocalToken(OAuth2Token t) throws Exception {
        // Stored under the "LOCAL" key; this runs on the io thread, the scheduler the token
        // request subscribes on.
        tokenStorage.storeToken("LOCAL", t);
    }

    private static void logLocalTokenError(Throwable t) throws Exception {
        // A failed token request is only logged at info level and is not retried.
        logger3.info("cannot retrieve local access token", t);
    }

    /**
     * Returns Unit because the federation dialog takes a function that returns Unit; after
     * federation the login flow is started again.
     */
    private Unit refreshAfterFederation() {
        startTelekomLogin();
        return Unit.INSTANCE;
    }

    private void onInboxUpdated(List msgs) throws Exception {
        updateMessageBadge();
    }

    private void updateMoEngageBadge(Integer unseenMoEngageCardsCount) {
        // The badge is removed when there are no unseen cards or when the cards feature flag is
        // off, so a count is shown only with the flag on.
        if (unseenMoEngageCardsCount == 0 || !featureFlags.is("NewCX.moengage.cardsEnabled")) {
            bottomNavigation.removeBadge(ResourceIds.nav_more);
        } else {
            BadgeDrawable badge = bottomNavigation.getOrCreateBadge(ResourceIds.nav_more);
            badge.setNumber(unseenMoEngageCardsCount);
            badge.setBackgroundColor(getResources().getColor(ColorIds.badge_background));
        }
    }

    private void onPositiveButton(int id) {
        // Ids not listed here do nothing; 4, 5 and 36 share the logout path through fall-through.
        switch (id) {
            case 4:
                // Fall through
            case 5:
                // Fall through
            case 36:
                navigateToStartScreenAfterLogout();
                return;
            case 2:
                utils3.getWebUtils().openUrl(this, getString(ResourceIds2.app_update_url));
                return;
            case 1:
                // The active dialog is cleared before deciding; without internet the dashboard
                // error is shown after a delay, otherwise all pending tasks are restarted.
                BraderoApplication.getInstance().setActiveDialog(null);
                if (!networkManager2.hasInternet()) {
                    showDashboardErrorDelayed();
                } else {
                    BraderoApplication.getInstance().startAllPendingTasks();
                }
                return;
            case 0:
                // The action depends on the content fragment: nothing while the message list is
                // shown, one pop from message details, and the coming-home screen otherwise.
                Fragment updateFragment = getSupportFragmentManager().findFragmentById(ResourceIds.fl_main_content);
                if (updateFragment instanceof MessagesFragment) {
                    // nothing to do while the message list is shown
                } else if (updateFragment instanceof MessageDetailsPagerFragment) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    utils3.getAppScreenNavigator().showComingHome(getSupportFragmentManager());
                }
                return;
        }
    }

    /**
     * Every tab change and news screen goes through replaceFragment on this activity's fragment
     * manager.
     */
    private void showFragment(Fragment fragment, String tag, boolean keepInStack) {
        replaceFragment(getSupportFragmentManager(), fragment, tag, keepInStack);
    }

    /**
     * Cleanly replace a Fragment in the Back-stack with a new instance
     *
     * @param fm   the fragment manager
     * @param f    the fragment to show
     * @param fv   the tag of the fragment to show
     * @param push whether the transaction is added to the back stack
     */
    public static void replaceFragment(FragmentManager fm, Fragment f, String fv, boolean push) {
        // skip if same fragment tag
        if (fm.getBackStackEntryCount() > 0 && Objects.equals(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName(), fv))
            return;

        // single exclusive fragment with cleared backstack
        fm.executePendingTransactions();
        // A null name with flag 1 (FragmentManager.POP_BACK_STACK_INCLUSIVE) pops every entry.
        // Example: with the message list on top, tapping devices finds a different top name, pops
        // the messages entry, replaces the content and pushes "tag_remote_control_fragment", so
        // the stack ends with one entry.
        fm.popBackStack(null, 1);
        FragmentTransaction transaction = fm.beginTransaction();

        // Replace removes whatever sits in the content container, including the root dashboard,
        // before adding the new fragment under its tag.
        transaction.replace(ResourceIds.fl_main_content, f, fv);
        // With push false the new fragment becomes the root, which back can't undo; the dashboard
        // uses this.
        if (push) transaction.addToBackStack(fv);
        // commit is asynchronous; the next call runs executePendingTransactions first so the pop
        // works on the committed state.
        transaction.commit();
    }

    private void showPendingDialog() {
        utils3.getAppScreenNavigator().showComingHome(getSupportFragmentManager());
    }

    /**
     * Reads the current intent, which onNewIntent replaces, and returns true when it carries the
     * recovery extra so validateGeofences skips the re-arm.
     */
    private boolean handleGeofenceRecovery() {
        boolean isRecoveryIntent = false;
        Intent i = getIntent();
        if (i != null && i.hasExtra("Geofence.recovery.notification")) {
            isRecoveryIntent = true;
            utils3.getAppDialogController().showGeofenceRecoveryDialog(getSupportFragmentManager());
        }

        return isRecoveryIntent;
    }

    private void handleMoEngageIntent(Intent intent) {
        // When both extras are present the card details win over the card overview.
        boolean cardOverviewIntent = intent.hasExtra("moEngageCardOverview");
        if (intent.hasExtra("moEngageCardInfo")) {
            NewsDetails newsDetails = intent.getParcelableExtra("moEngageCardInfo");
            showNewsDetails(newsDetails);
        } else if (cardOverviewIntent) {
            showNewsOverview();
        }
    }

    private void navigateToHome() {
        utils3.getAnalyticsTracker().trackEvent("menu:myhome");
        // The count is read once before popping because popBackStack is asynchronous and the count
        // would not shrink inside the loop; popping every entry leaves the root dashboard.
        final int fragmentCount = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < fragmentCount; i++) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Pushed with its tag, so the back stack listener can later find it by name and reselect the
     * messages tab.
     */
    private void navigateToMessages() {
        utils3.getAnalyticsTracker().trackEvent("menu:messages");
        showFragment(new MessagesFragment(), "tag_message_list_fragment", true);
    }

    private void navigateToMoreScreens() {
        showFragment(MoreScreensFragment.Factory.create(), "tag_more_screens_fragment", true);
    }

    private void navigateToRemoteControl() {
        utils3.getAnalyticsTracker().trackEvent("menu:remotecontrol");
        showFragment(new RemoteControlFragment(), "tag_remote_control_fragment", true);
    }

    /**
     * Voice control is a separate activity, so the content fragment and back stack stay unchanged.
     */
    private void navigateToVoiceControl() {
        utils3.getAnalyticsTracker().trackEvent("menu:voicecontrol");
        startActivity(new Intent(MainMenuActivity.this, ConversationActivity.class));
    }

    private void showUnavailableToast() {
        Toast.makeText(this, ResourceIds2.unavailable_message, Toast.LENGTH_LONG).show();
    }

    /**
     * News screens use their own tags, so the same-tag skip in replaceFragment tells them apart
     * from the plain More screen, while selectNavigationItemForTag still maps them to the More tab
     * through its default case.
     */
    private void showNewsDetails(NewsDetails newsDetails) {
        showFragment(
                MoreScreensFragment.Factory.createWithNewsDetails(newsDetails),
                "tag_more_screens_fragment_news_details",
                true
        );
    }

    private void showNewsOverview() {
        showFragment(
                MoreScreensFragment.Factory.createNewsOverview(),
                "tag_more_screens_fragment_news_overview",
                true
        );
    }

    @SuppressLint("BatteryLife")
    private void requestIgnoreBatteryOptimizations() {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The package URI names this app in the system request to be exempted from battery
        // optimization.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private void handleDozeResult(int resultCode) {
        // Request code 1001 from onActivityResult leads here; any result code other than 199, 408
        // and 409 is ignored.
        switch (resultCode) {
            case 199:
                showPendingDialog();
                break;

            case 408:
                showDeviceList(false);
                break;

            case 409:
                utils3.getAppDialogController().showDozeDialog(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Shows a dialog asking the user to switch off the battery optimization.
     */
    private void showBatteryOptimizationDialog() {
        // The battery optimization query used below exists only from API level 23 (M), so older
        // devices never see the dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // The checks run from cheapest to dearest: stored flag, then the system service, then the
        // current exemption.
        boolean alreadyAsked = preferencesProvider4.getBoolean("battery_optimization.requested", false);
        if (alreadyAsked) {
            return;
        }

        // find the power manager
        PowerManager pm = getSystemService(PowerManager.class);
        if (pm == null) {
            return;
        }

        // check if battery optimization are already off
        if (pm.isIgnoringBatteryOptimizations(getPackageName())) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(ResourceIds2.battery_optimization_title)
                .setMessage(ResourceIds2.battery_optimization_message)
                .setPositiveButton(ResourceIds2.battery_optimization_positive, (dialog1, which) -> onBatteryOptimizationAccepted(dialog1, which))
                .setCancelable(true)
                .setNegativeButton(ResourceIds2.battery_optimization_negative, (dialog1, which) -> onBatteryOptimizationDeclined(dialog1, which))
                .setOnDismissListener(DialogInterface::dismiss)
                .create();

        // show() can still fail even after the isFinishing test, so the failure is sent to the
        // error reporter instead of crashing the resume.
        try {
            if (! isFinishing()) dialog.show();
        } catch (Exception e) {
            utils3.getSentryHelper().captureExceptionWithMessage(e, "isFinishing() did not catch this one");
        }
    }

    /**
     * Show the geofencing permission dialog.
     */
    private void showGeofenceDialog() {
        // Same order as the battery dialog: API level, then whether geofencing is on, then whether
        // the permissions are already granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // check if geofencing is enabled
        if (!geofenceService.isEnabled()) {
            return;
        }

        // check if the permissions are already granted
        if (geofenceService.hasPermissions(this)) {
            return;
        }

        // Not cancelable, so the user must accept, which requests the permissions, or decline,
        // which turns geofencing off.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(ResourceIds2.geofence_permission_title)
                .setMessage(ResourceIds2.geofence_permission_message)
                .setPositiveButton(ResourceIds2.geofence_permission_positive, (dialog1, which) -> onGeofenceSettingsAccepted(dialog1, which))
                .setCancelable(false)
                .setNegativeButton(ResourceIds2.geofence_permission_negative, (dialog1, which) -> onGeofenceSettingsDeclined(dialog1, which))
                .setOnDismissListener(DialogInterface::dismiss)
                .create();

        try {
            if (! isFinishing()) dialog.show();
        } catch (Exception e) {
            utils3.getSentryHelper().captureExceptionWithMessage(e, "isFinishing() did not catch this one");
        }
    }

    private void retrieveLocalAccessToken() {
        // Runs only with internet and a retriever; the request runs on the io scheduler and its
        // disposable is kept so onDestroy can cancel it.
        if (networkManager2.hasInternet() && localAccessTokenRetriever != null) {
            localAccessDisposable = localAccessTokenRetriever
                    .retrieve(globalSettingsProvider.getLocalConnectionSettings().getClientId(),
                            globalSettingsProvider.getLocalConnectionSettings().getClientAuthorization())
                    .subscribeOn(Schedulers.io())
                    .subscribe(token -> storeLocalToken(token),
                            error -> logLocalTokenError(error));
        }
    }

    private void subscribeInBackground(ObservableOnSubscribe<Object> oos) {
        // Runs the given source on the computation scheduler with no observer callbacks; the
        // returned disposable is not kept.
        Observable.create(oos)
                .subscribeOn(Schedulers.computation())
                .subscribe();
    }

    /**
     * Should the user click the back key, then the registered listener will get the key
     */
    public void setBackKeyListener(BackKeyListener listener) {
        this.backKeyListener = listener;
    }

    /**
     * Opens the remote control device list
     */
    public void showDeviceList(boolean show2Pane) {
        // The selection screen gets the camera list from the camera manager; show2Pane selects the
        // two-pane layout flag.
        final List<de.meldalio.smarthome.android.data.remotecontrol.DeviceModel> deviceModels = cameraManager2.getCameras();
        utils3.getAppScreenNavigator().showCameraSelection(this, getSupportFragmentManager(), deviceModels, false, show2Pane);
    }

    @Subscribe
    public void handleAuthenticateCloudStorageSuccessEvent(AuthenticateCloudStorageSuccessEvent event) {
        // After cloud storage is authenticated both the cloud and the smart camera recordings are
        // loaded.
        cameraManager2.loadCloudRecordings(TaskType.LIST_FILES_FOR_CAMERA);
        cameraManager2.loadSmartCameraRecordings();
    }

    @Override
    @Subscribe
    public void handleAuthorizeGatewayIdErrorEvent(AuthorizeGatewayIdErrorEvent event) {
        super.handleAuthorizeGatewayIdErrorEvent(event);
    }

    @Subscribe
    public void handleAuthorizeGatewayIdSuccessEvent(AuthorizeGatewayIdSuccessEvent authorizeGatewayIdSuccessEvent) {
        geofenceManager.updateBetaStatus();
    }

    @Subscribe
    public void handleCheckBoxConnectionErrorEvent(CheckBoxConnectionErrorEvent event) {
        // A box connection error shows the not-reachable state; a success restarts the event
        // service after a delay.
        super.showNotReachable();
    }

    @Subscribe
    public void handleCheckBoxConnectionSuccessEvent(CheckBoxConnectionSuccessEvent event) {
        restartEventServiceDelayed();
    }

    @Subscribe
    public void handleCheckLocalConnectionErrorEvent(CheckLocalConnectionErrorEvent errorEvent) {
        super.showErrorAsync();
    }

    @Subscribe
    public void handleCheckLocalConnectionSuccessEvent(CheckLocalConnectionSuccessEvent successEvent) {
        super.enableDataRefresh();
    }

    @Subscribe
    public void handleCheckUserAuthorizationErrorEvent(CheckUserAuthorizationErrorEvent event) {
        // blockingFirst reads the current connection mode synchronously on the main thread; in
        // local mode a successful switch to remote returns early and skips the logout cleanup
        // below.
        if (LocalGatewayAccess.ConnectionMode.LOCAL == localGatewayAccess.getConnectionMode().blockingFirst()) {
            // in local mode fall back to the remote connection
            if (mobileClient.switchConnection(ServiceGatewayConnection.ConnectionType.REMOTE)) {
                return;
            }
        }

        if (!networkManager2.hasInternet()) {
            showDashboardErrorDelayed();
        } else {
            utils3.getAnalyticsTracker().trackEvent("tokenauthentication:ToBackendFailed");
            // Only the not-authorized message goes to the backend error handler; other messages
            // just record the tracking event.
            if ("error_backend_not_authorized".equals(event.getMessage())) {
                BackendErrorHandler backendErrorHandler = new BackendErrorHandler(this, utils3, gatewayConnectionChecker);
                backendErrorHandler.handleError(BackendError.SCOPE_BACKEND_CONNECTION_NOT_ESTABLISHED, this);
            }
        }

        // Reached in every case except a successful switch to remote: the logged-in state is
        // cleared, both widget sizes refresh, and the superclass handles the authorization error.
        userLoggedIn2.clear();
        utils3.getWidgetUtils().updateSmallWidgets();
        utils3.getWidgetUtils().updateBigWidgets();
        super.onUserAuthorizationError();
    }

    @Subscribe
    public void handleCheckUserAuthorizationSuccessEvent(CheckUserAuthorizationSuccessEvent event) {
        super.requestDetailInfo();
    }

    @Subscribe
    public void handleConnectionBadAccessTokenEvent(ConnectionBadAccessTokenEvent connectionBadAccessTokenEvent) {
        // A bad access token ends the session through the inherited logout.
        logout(false);
    }

    @Subscribe
    public void handleConnectionNotEstablishedErrorEvent(ConnectionNotEstablishedErrorEvent event) {
        super.showLoginErrorDialog(event.getMessage());
    }

    @Subscribe
    public void handleDeleteLocalNotificationEvent(DeleteLocalNotificationSuccessEvent event) {
        // Deleting or reading messages and any detail or message update changes the unread count,
        // so each of these events recounts the messages badge.
        updateMessageBadge();
    }

    @Subscribe
    public void handleDeleteLocalNotificationsSuccessEvent(DeleteLocalNotificationsSuccessEvent successEvent) {
        updateMessageBadge();
    }

    @Override
    @Subscribe
    public void handleGenericBackendErrorEvent(BackendErrorEvent event) {
        super.handleGenericBackendErrorEvent(event);
    }

    @Subscribe
    public void handleHotspotNotConnectedErrorEvent(HotspotNotConnectedErrorEvent event) {
        super.checkAndShowDashboardError();
    }

    @Subscribe
    public void handleMessageReadEvent(MessageReadEvent messageReadEvent) {
        updateMessageBadge();
    }

    @Subscribe
    public void handleNoConnectionPossibleErrorEvent(NoConnectionPossibleErrorEvent event) {
        super.showLoginErrorRetryDialog(event.getMessage());
    }

    @Subscribe
    public void handleOldAppVersionErrorEvent(OldAppVersionErrorEvent event) {
        super.showUpdateErrorDialog();
    }

    @Subscribe
    public void handleOldPluginVersionErrorEvent(OldPluginVersionErrorEvent event) {
        super.showCheckDeviceDialog();
    }

    @Subscribe
    public void handlePluginNotYetInitializedErrorEvent(PluginNotYetInitializedErrorEvent event) {
        super.startPlatformCheckAsync();
    }

    @Subscribe
    public void handleSmarthomeServiceGenericErrorEvent(SmarthomeServiceGenericErrorEvent event) {
        super.showLocalConnectError(event.getMessage());
    }

    @Subscribe
    public void handleSwitchConnectionErrorEvent(SwitchConnectionErrorEvent event) {
        super.handleConnectionError(event.getMessage());
    }

    @Subscribe
    public void handleSwitchConnectionSuccessEvent(SwitchConnectionSuccessEvent event) {
        super.onResumeRefresh();
    }

    @Override
    @Subscribe
    public void handleUpdateDashboardInfoErrorEvent(UpdateDashboardInfoErrorEvent errorEvent) {
        super.handleUpdateDashboardInfoErrorEvent(errorEvent);
    }

    @Subscribe
    public void handleUpdateDashboardInfoSuccessEvent(UpdateDashboardInfoSuccessEvent successEvent) {
        // A dashboard update schedules a room update; the room success handler below then syncs
        // detail info, whose success refreshes the messages badge.
        taskScheduler.scheduleSync(TaskType.UPDATE_ROOM_INFO, false);
    }

    @Subscribe
    public void handleUpdateDetailInfoSuccessEvent(UpdateDetailInfoSuccessEvent eventDetail) {
        updateMessageBadge();
    }

    @Subscribe
    public void handleUpdateMessageDetailsSuccessEvent(UpdateMessageDetailsSuccessEvent event) {
        updateMessageBadge();
    }

    @Subscribe
    public void handleUpdateRoomInfoSuccessEvent(UpdateRoomInfoSuccessEvent updateSuccessEvent) {
        taskScheduler.syncDetailInfo(TaskType.UPDATE_DETAIL_INFO, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first; codes not listed are ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                handleDozeResult(resultCode);
                break;
            case 1199:
                // Result 1199 turns off the doze permission dialog preference whatever the result
                // code.
                preferencesProvider4.putBoolean("pref_show_doze_permission_dialog", false);
                break;
            case 3000:
                Fragment fragment = getSupportFragmentManager()
                        .findFragmentByTag("tag_coming_home_fragment");
                if (fragment != null) {
                    // Result 3000 is passed on only if the coming-home fragment is still attached
                    // under its tag.
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 3001:
                handleLocationServicesResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An invalid-auth fragment gets the default back handling before any registered listener.
        if (isInvalidAuthFragmentShown()) {
            super.onBackPressed();
        } else if (backKeyListener != null) {
            backKeyListener.onBackKeyPressed();
            // The listener gets one press and is removed, so the next press falls through to the
            // back stack logic.
            setBackKeyListener(null);
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                super.onBackPressed();
            } else {
                // With no back stack entries the root dashboard is showing, so back goes to the
                // inherited root handling.
                handleBack();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate and come before any use of an injected field, such as the
        // tracker on the next line.
        BraderoApplication.getInstance().getAppComponent().injectMainMenuActivity(this);
        tracker.getGlobalFlow().startEvent("app.startup").send();
        gatewayDiscoveryContract.bindView(this);
        // Subscribed before the layout exists; the handler touches bottomNavigation, which is set
        // only by setupBottomNavigation below, while the main-thread observer delivers results
        // only after onCreate has returned.
        subscribeToInbox();

        logger3.debug("----onCreate called main menu activity:");
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        setContentView(LayoutIds.activity_main_menu);

        // Registered here and unregistered in onDestroy, so the bus handlers stay active while the
        // activity is paused.
        eventBus.register(this);
        scenesManager.setScenesDirty(false);

        // Both startup flags are reset to false on each creation of this activity.
        preferencesProvider4.putBoolean("pref_retrieved_room_info_startup", false);
        preferencesProvider4.putBoolean("pref_retrieved_detail_info_startup", false);

        // Added before the bottom bar and back stack listener exist; with no back stack entry the
        // listener is not called.
        showDashboardFragment();

        // render the BottomNavigationView
        setupBottomNavigation();
        // Added after setupBottomNavigation because the listener selects items on
        // bottomNavigation.
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener());

        utils3.getWidgetUtils().updateSmallWidgets();
        utils3.getWidgetUtils().updateBigWidgets();

        connectionStateLiveData.observe(this, this::onOnlineStateChanged);

        retrieveLocalAccessToken();
        handleLaunchIntent();

        // blockingFirst reads the connection mode synchronously; the offline dialog shows only
        // when there is no internet and the mode is local.
        if (!networkManager2.hasInternet() && localGatewayAccess.getConnectionMode().blockingFirst() == LocalGatewayAccess.ConnectionMode.LOCAL) {
            showOfflineDialog2();
        }

        // The ViewModel is kept in this activity's store, so it lasts across configuration
        // changes; the login prompt is turned off before voice state observation starts.
        PrivacySettingsViewModel settingsViewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(PrivacySettingsViewModel.class);
        settingsViewModel.setLoginPromptAllowed(false);
        settingsViewModel.observeVoiceState();

        lifecycleCallbacks.registerForActivity(MainMenuActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the token request keeps its callbacks from running after destruction; the
        // field is nulled so a second call finds nothing to dispose.
        if (localAccessDisposable != null) {
            localAccessDisposable.dispose();
            localAccessDisposable = null;
        }

        eventBus.unregister(this);
        // Cancels the inbox subscription and any pending federation timer before the superclass
        // tears down.
        disposables.dispose();
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls in onResume, such as the scene and geofence
        // recovery checks, see this intent rather than the launch one.
        setIntent(intent);

        String deepLink = intent.getDataString();
        // An OAuth callback link is checked first, then a barcode extra; a missing or null barcode
        // is ignored, and the news extras are checked for every new intent.
        if (deepLink != null && OAuthCallbackMatcher.INSTANCE.isOAuthCallback(Uri.parse(deepLink))) {
            deepLinkHandler.handleDeepLink(deepLink);
        } else if (intent.hasExtra("Barcode")) {
            Barcode barcode = intent.getParcelableExtra("Barcode");
            if (barcode != null) {
                barcodeHandler.handleBarcode(barcode);
            }
        }

        handleMoEngageIntent(intent);
    }

    @Override
    protected void onPause() {
        // The registry check avoids unregistering a receiver that was never registered, which
        // would throw; the call goes through this class's override, so the registry entry is
        // removed as well.
        if (platformStateReceiver != null && ReceiverRegistry.getInstance().isRegistered(platformStateReceiver)) {
            unregisterReceiver(platformStateReceiver);
        }

        newsUseCase.stopTracking();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then the code and results go to the shared permission stream; the
        // permission names are not passed on.
        permissionResultHandler.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The survey popup is offered first; its flag keeps repeated resumes from stacking it.
        showSurveyPopupIfNeeded();

        // The receiver is registered only when the registry doesn't list it, matching the
        // unregister step in onPause.
        if (!ReceiverRegistry.getInstance().isRegistered(platformStateReceiver)) {
            // ContextCompat bypasses the overridden registerReceiver, so the registry is told here.
            ContextCompat.registerReceiver(this, platformStateReceiver, new IntentFilter("de.meldalio.smarthomeb2c.PLATFORM_STATE_MODIFIED"), ContextCompat.RECEIVER_NOT_EXPORTED);
            ReceiverRegistry.getInstance().register(platformStateReceiver);
        }

        checkFreemiumLicense();

        // Recounted on each resume because messages may change while another screen is in front.
        updateMessageBadge();

        // Runs on every resume so the marked tab matches the visible fragment, for instance after
        // returning from voice control.
        final String visibleFragTag = fragmentNameResolver.resolveVisibleFragmentTag(getSupportFragmentManager());
        selectNavigationItemForTag(visibleFragTag);

        emptyHook();

        // The data privacy, battery and geofence dialogs can all appear on the same resume; each
        // has its own checks and may appear again on later resumes.
        showDataPrivacyDialogIfNeeded();

        // show the dialog asking for battery optimization
        showBatteryOptimizationDialog();

        showGeofenceDialog();
        validateGeofences();
        handleCreateSceneIntent();
        // Log trimming runs on every resume on a background thread.
        subscribeInBackground(this::runCacheRefresh);

        // Tracking starts on each resume and is stopped in onPause.
        newsUseCase.startTracking(this);

        lifecycleCallbacks.checkNotificationState(MainMenuActivity.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // A failure of the in-app helper is logged at info level and does not stop the start.
            MoEInAppHelper.getInstance().showInApp(this);
        } catch (Exception e) {
            logger3.info("Failed to enable MoEngage InApp campaigns");
        }
    }

    @Override
    public void onDialogButton(int id, ButtonType button) {
        // Only positive presses are handled here, by dialog id; every press, positive or not, is
        // then passed to the superclass.
        switch (button) {
            case POSITIVE_BUTTON:
                onPositiveButton(id);
                break;
            default:
                break;
        }
        super.onDialogButton(id, button);
    }

    @Override
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // The registry is updated before the platform call, so it lists the receiver even if
        // registration throws.
        ReceiverRegistry.getInstance().register(receiver);

        /*
         * From SDK 33 on, dynamically registered receivers have to declare
         * whether they receive intents from other apps, so RECEIVER_NOT_EXPORTED is passed.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return super.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            return super.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // The registry entry is removed first, so it no longer lists the receiver even if the
        // platform call throws.
        ReceiverRegistry.getInstance().unregister(receiver);
        super.unregisterReceiver(receiver);
    }
}
