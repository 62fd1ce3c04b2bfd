/*
 * Extends BaseMainActivity with feedback, review, back-press and lock handling driven by
 * callbacks. onCreate injects the fields and registers a local broadcast receiver; when the
 * feedback form is closed, the receiver pops it off the back stack, records a sent survey and, for
 * high ratings, starts the Play in-app review request. onDestroy unregisters the receiver.
 * loadLorrovia starts a chain: SDK initialisation calls onLorroviaInitialized, which loads the
 * form, and then formLoadSuccess or formLoadFail ends the progress dialog. onResume runs the
 * biometric check each time, and onBackPressed applies the two-press exit only while the
 * invalid-authentication fragment is visible.
 */
package de.meldalio.smarthomeb2c.commons.ui;

import app.resources.ResourceIds2;
import app.resources.AppStyles;
import resources.ResourceIds;
import app.resources.ViewIds;

import app.core.FragmentTransactionHelper;

import com.google.android.gms.tasks.Task;

import feature.flag.RemoteSettingsStore;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.injection.ComponentInjection;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.lorrovia.sdk.ubform.Lorrovia;
import com.lorrovia.sdk.ubform.LorroviaFormCallback;
import com.lorrovia.sdk.ubform.LorroviaReadyCallback;
import com.lorrovia.sdk.ubform.sdk.entity.FeedbackResult;
import com.lorrovia.sdk.ubform.sdk.form.FormClient;
import com.lorrovia.sdk.ubform.sdk.form.model.UbFonts;
import com.lorrovia.sdk.ubform.sdk.form.model.LorroviaTheme;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.security.SecurityFragment;
import de.meldalio.uikit.CustomToast;

import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base activity that adds the Lorrovia feedback form, the Play in-app review, the double-back exit
 * confirmation and the biometric or app-lock check on every resume. Subclasses get utils and the
 * other base fields from BaseMainActivity.
 */
public abstract class FeedbackBaseActivity extends BaseMainActivity implements LorroviaReadyCallback, LorroviaFormCallback {
    private static final Logger logger = LoggerFactory.getLogger(FeedbackBaseActivity.class);

    /**
     * Set by the first handled back press and cleared by a reset posted two seconds later; while
     * it is true, the next handled press leaves.
     */
    protected boolean exitPending;
    /**
     * Created only in loadLorrovia, and dismissed by the form callbacks, so those callbacks rely
     * on loadLorrovia having run first.
     */
    private ProgressDialog progressDialog;
    /**
     * Created in onCreate and unregistered in onDestroy on the same LocalBroadcastManager, so each
     * registration has a matching removal.
     */
    private BroadcastReceiver lorroviaCloseReceiver;
    /**
     * Set by FeedbackBaseActivityMembersInjector.injectPreferencesProvider and kept apart from
     * BaseMainActivity's preferencesProvider.
     */
    protected PreferencesProvider preferencesProvider3;

    /**
     * Queried by checkBiometrics on every resume; set by
     * FeedbackBaseActivityMembersInjector.injectBiometricPrompt.
     */
    protected RemoteSettingsStore biometricPrompt;

    /**
     * The review info is requested asynchronously; the listener runs later, and
     * launchReviewIfAvailable decides whether anything is shown.
     */
    private void requestInAppReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> launchReviewIfAvailable(manager, task));
    }

    private void registerLorroviaCloseReceiver() {
        // The month is read once, when the receiver is built in onCreate, and the receiver keeps
        // it; a form closed after the month changes still stores this value.
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        final int month = calendar.get(Calendar.MONTH);

        lorroviaCloseReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Pops the feedback form off the back stack
                try {
                    // Two entries are popped. If the fragment manager throws
                    // IllegalStateException, the error is reported and the handler still goes on
                    // to read the result.
                    getSupportFragmentManager().popBackStack();
                    getSupportFragmentManager().popBackStack();
                } catch (IllegalStateException e) {
                    utils.getSentryHelper().reportException(e, "Lorrovia form will not be closed");
                }
                FeedbackResult feedbackResult = intent.getParcelableExtra("feedbackResult");
                // Only a sent form stores the captured month, converted by DateTimeUtils, under
                // pref_survey_menu through preferencesProvider3.
                if (feedbackResult.isSent()) {
                    preferencesProvider3.putInt("pref_survey_menu", utils.getDateTimeUtils().getMonthValue(month));
                }
                int rating = feedbackResult.getRating();
                // The rating check runs whether or not the form was sent. A rating of 4 or more
                // starts the review request: 4 triggers it, 3 does not.
                if (rating >= 4) {
                    triggerInAppReview(FeedbackBaseActivity.this);
                }
            }
        };

        // Registered on the application context's LocalBroadcastManager for the action
        // com.lorrovia.closeForm, so only in-process local broadcasts reach it.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(lorroviaCloseReceiver, new IntentFilter("com.lorrovia.closeForm"));
    }

    /**
     * Static entry point that the receiver uses to start the review request on the given activity.
     */
    static void triggerInAppReview(FeedbackBaseActivity activity) {
        activity.requestInAppReview();
    }


    /**
     * The positive button opens the security fragment through onAppLockConfirmed; the negative
     * button has no listener, so it only closes the dialog.
     */
    private void showAppLockDialog() {
        new AlertDialog.Builder(this, AppStyles.a)
                .setTitle(ResourceIds2.x2)
                .setMessage(ResourceIds2.u2)
                .setPositiveButton(ResourceIds2.Cl, (dialog, which) -> onAppLockConfirmed(dialog, which))
                .setNegativeButton(ResourceIds2.Ze, null)
                .show();
    }

    private void resetExitPending() {
        exitPending = false;
    }

    private LorroviaTheme createLorroviaTheme() {
        // The three numbers are text sizes handed to Lorrovia's UbFonts constructor.
        UbFonts fonts = new UbFonts(ViewIds.e, true, 16, 16, 14);
        return new LorroviaTheme(fonts, null);
    }

    /**
     * ReviewInfo exists only when the request succeeded; a failed request is logged at debug level
     * and is not retried.
     */
    private void launchReviewIfAvailable(ReviewManager manager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            manager.launchReviewFlow(this, reviewInfo);
        } else {
            logger.debug("Did not launch in-app review flow");
        }
    }

    private void onAppLockConfirmed(DialogInterface dialog, int which) {
        openSecurityFragment();
    }

    /**
     * Replaces what the ResourceIds.U3 container holds with a new SecurityFragment and records the
     * step on the back stack as security_fragment, so back returns to the previous fragment.
     */
    private void openSecurityFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTransactionHelper.prepare(transaction);
        transaction.replace(ResourceIds.U3, SecurityFragment.Companion.newInstance())
                .addToBackStack("security_fragment")
                .commit();
    }

    protected void handleBack() {
        // A second press within two seconds confirms leaving
        if (exitPending) {
            // With the invalid-authentication fragment visible, finishAffinity closes this
            // activity and the ones below it in the task, instead of only going back.
            if (isInvalidAuthFragmentShown()) {
                finishAffinity();
            } else {
                super.onBackPressed();
            }
            return;
        }

        // The first press sets the flag, shows the toast and posts a reset on a Handler tied to
        // the calling thread's looper. For example, presses at 0 s and 1.5 s leave, while presses
        // at 0 s and 2.5 s only set the flag again.
        exitPending = true;
        CustomToast.makeText(this, ResourceIds2.s5, 0).show();
        new Handler().postDelayed(() -> resetExitPending(), 2000L);
    }

    public void loadLorrovia() {
        // The dialog is indeterminate and stays up until formLoadSuccess or formLoadFail dismisses
        // it.
        progressDialog = ProgressDialog.show(this, getString(ResourceIds2.Ud), getString(ResourceIds2.je), true);
        // This activity is passed as the ready callback, so initialisation continues in
        // onLorroviaInitialized.
        Lorrovia.INSTANCE.initialize(getApplicationContext(), "YOUR_LORROVIA_APP_ID", null, this);
    }

    protected boolean isInvalidAuthFragmentShown() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("invalid_authentication_fragment");
        // Returns false when no fragment has the tag, or when one exists but is not visible.
        return fragment != null && fragment.isVisible();
    }

    @Override
    public void formLoadFail() {
        // A finishing or destroyed activity is left untouched, which also means the dialog is not
        // dismissed in that case.
        if (!isFinishing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void formLoadSuccess(final FormClient formClient) {
        if (!isFinishing() && !isDestroyed()) {
            // The form fragment is handed to the navigator with this activity's fragment manager
            // before the progress dialog is closed.
            utils.getAppScreenNavigator().showLorroviaFeedback(formClient.getFragment(), getSupportFragmentManager());
            progressDialog.dismiss();
        }
    }

    /**
     * Required by LorroviaFormCallback; the text is ignored.
     */
    @Override
    public void mainButtonTextUpdated(String s) {
    }

    @Override
    public void onBackPressed() {
        // Outside the invalid-authentication screen, back behaves as the superclass defines and
        // the two-press rule does not apply.
        if (isInvalidAuthFragmentShown()) {
            handleBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate: before the receiver is registered, and before
        // onResume reads biometricPrompt.
        ComponentInjection.injectActivity(this);
        lockOrientation();
        registerLorroviaCloseReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(lorroviaCloseReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkBiometrics();
    }

    public void checkBiometrics() {
        // markAuthenticated is called on every pass, before either check.
        biometricPrompt.markAuthenticated();
        // The lock-screen prompt takes precedence; once it is shown, the app-lock popup check is
        // skipped.
        if (biometricPrompt.shouldLockScreen(this)) {
            logger.debug("Biometrics: should show biometric prompt.");
            biometricPrompt.showBiometricPrompt(this);
            return;
        }
        // The app-lock dialog appears only when no lock is needed and this check returns true;
        // when both checks are false, nothing happens.
        if (!biometricPrompt.shouldShowBiometricsPopup(this)) {
            return;
        }
        logger.debug("Biometrics: show app lock popup.");
        showAppLockDialog();
    }

    @Override
    public void onLorroviaInitialized() {
        // The form id comes from utils.getAppInfo(), and this activity is passed as the form
        // callback, so the outcome arrives in formLoadSuccess or formLoadFail.
        Lorrovia.INSTANCE.loadFeedbackForm(utils.getAppInfo().getLorroviaFormId(), null, createLorroviaTheme(), this);
    }
}
