/*
 * Requests microphone access and then phone-state access through a host activity or fragment,
 * running the caller's callback only after both are granted. askForRecordAudioPermission builds a
 * rationale handler, requests RECORD_AUDIO and passes the result to handleRecordAudioResult, whose
 * granted branch leads into askForReadPhoneStatePermission. A first READ_PHONE_STATE denial is
 * remembered in shared preferences and answered with a dialog that can request again, while later
 * denials end silently. Requests and dialogs go through the activity when one is set and otherwise
 * through the fragment, and nothing is requested when neither is set.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder.handlers

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.welvotra.sdks.smartvoicekitaudiorecorder.R
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.permissions.GrantResult
import de.meldalio.mvk.ui.utils.helpers.Permission
import com.welvotra.sdks.smartvoicekitcommons.permissions.SvkPermissionResult
import com.welvotra.sdks.smartvoicekitcommons.permissions.requestActivityPermissions
import com.welvotra.sdks.smartvoicekitcommons.permissions.requestFragmentPermissions
import com.welvotra.sdks.smartvoicekitcommons.permissions.rationale.RationaleHandler
import com.welvotra.sdks.smartvoicekitcommons.permissions.rationale.createActivityRationaleHandler
import com.welvotra.sdks.smartvoicekitcommons.permissions.rationale.createFragmentRationaleHandler
import com.welvotra.sdks.smartvoicekitcommons.permissions.rationale.showActivityDeniedDialog
import com.welvotra.sdks.smartvoicekitcommons.permissions.rationale.showFragmentDeniedDialog
import com.welvotra.sdks.smartvoicekitcommons.utils.PreferenceStore
import com.welvotra.sdks.smartvoicekitcommons.utils.FailureReporter
import dialogs.createActivityDialog
import dialogs.createFragmentDialog

/**
 * AudioRecordingPermissionsHandler
 *
 * Handles permissions required for recording audio
 *
 * (RECORD_AUDIO & READ_PHONE_STATE)
 *
 */
internal class AudioRecordingPermissionsHandler(private val context: Context) {

    companion object

    /**
     * Set only when the context is an AppCompatActivity, so a plain Activity context leaves this
     * null and every activity branch below is skipped.
     */
    private var activity: Activity? = null
    private var fragment: Fragment? = null

    /**
     * When the context matches neither type both hosts stay null, and every request and dialog
     * call below then does nothing, so no callback ever runs.
     */
    init {
        if (context is AppCompatActivity) {
            activity = context
        }

        if (context is Fragment) {
            fragment = context
        }
    }

    /**
     * Creates the rationale handler for a given permission
     */
    private fun createRationaleHandler(permission: Permission, message: Int): RationaleHandler? {
        // Unlike the request methods, this prefers the fragment. The message resource is resolved
        // through whichever host builds the handler, and null is returned when neither host is
        // set.
        return fragment?.let {
            it.createFragmentRationaleHandler(
                R.string.permission_denied_svkcommons,
                SdkConfig.AnalyticsTracker.getAnalytics()
            ) {
                setMessage(permission, it.getString(message))
            }
        } ?: activity?.let {
            it.createActivityRationaleHandler(
                R.string.permission_denied_svkcommons,
                SdkConfig.AnalyticsTracker.getAnalytics()
            ) {
                setMessage(permission, it.getString(message))
            }
        }
    }

    /**
     * Handles the DENIED result for READ_PHONE_STATE permission
     */
    private fun handleReadPhoneStatePermissionDeniedResult(
        wasPreviouslyDenied: Boolean,
        onGrantedCallback: () -> Unit
    ) {
        // Only the first denial is stored and followed by a dialog offering to ask again
        if (!wasPreviouslyDenied) {
            // The flag is saved before the dialog appears, so when the positive button asks again,
            // askForReadPhoneStatePermission reads true and a second denial shows no dialog.
            PreferenceStore.save(
                PreferenceStore.getPreferences(context.applicationContext),
                "SVK_PERMISSION_READ_PHONE_STATE_DENIED",
                true
            )
            // The fragment dialog is built only when there is no activity or the activity chain
            // yields null. Neither dialog can be cancelled, so the user must pick a button, and
            // the positive one requests the permission again with the same callback.
            activity?.createActivityDialog(
                title = context.getString(R.string.permission_denied_svkcommons),
                message = context.getString(R.string.rationale_phone_state_svkcommons),
                positiveText = context.getString(R.string.positive_button),
                negativeText = context.getString(R.string.negative_button),
                onPositiveClickHandler = {
                    askForReadPhoneStatePermission(
                        onGrantedCallback
                    )
                },
                isCancelable = false,
                analytics = SdkConfig.AnalyticsTracker.getAnalytics()
            )?.show() ?: fragment?.createFragmentDialog(
                title = context.getString(R.string.permission_denied_svkcommons),
                message = context.getString(R.string.rationale_phone_state_svkcommons),
                positiveText = context.getString(R.string.positive_button),
                negativeText = context.getString(R.string.negative_button),
                onPositiveClickHandler = {
                    askForReadPhoneStatePermission(
                        onGrantedCallback
                    )
                },
                isCancelable = false,
                analytics = SdkConfig.AnalyticsTracker.getAnalytics()
            )?.show()
        }
    }

    /**
     * Handles the result for RECORD_AUDIO permission
     */
    private fun handleRecordAudioResult(
        permissionResult: SvkPermissionResult,
        onGrantedCallback: () -> Unit
    ) {
        // On GRANTED the callback runs, and when called from askForRecordAudioPermission that
        // callback is the phone-state request. DENIED shows a dialog naming the microphone
        // permission and skips the callback, and any other result goes to FailureReporter.
        when (permissionResult.resultOf(Permission.RECORD_AUDIO)) {
            GrantResult.GRANTED -> onGrantedCallback()
            GrantResult.DENIED -> {
                // The property is copied to a local because fragment is a mutable property and
                // cannot be smart-cast to non-null. The activity branch is used only when fragment
                // is null.
                val currentFragment = fragment
                if (currentFragment != null) {
                    currentFragment.showFragmentDeniedDialog(
                        context.getString(R.string.permission_denied_svkcommons),
                        context.getString(
                            R.string.record_audio_denied_message,
                            context.getString(R.string.permission_record_audio_svkcommons)
                        )
                    )
                } else {
                    activity?.showActivityDeniedDialog(
                        context.getString(R.string.permission_denied_svkcommons),
                        context.getString(
                            R.string.record_audio_denied_message,
                            context.getString(R.string.permission_record_audio_svkcommons)
                        )
                    )
                }
            }
            else -> FailureReporter.report()
        }
    }

    /**
     * Asks permission from the user for reading the state of the device
     *
     * @param onGrantedCallback callback to be called on permission granted
     */
    fun askForReadPhoneStatePermission(onGrantedCallback: () -> Unit) {
        // The flag is read before the request, so the result lambdas see its state from before
        // this attempt even if handleReadPhoneStatePermissionDeniedResult saves true during it.
        val wasPreviouslyDenied =
            PreferenceStore.getPreferences(context.applicationContext).getBoolean(
                "SVK_PERMISSION_READ_PHONE_STATE_DENIED",
                false
            )

        // Results other than GRANTED or DENIED are ignored and the callback does not run for them.
        // The fragment request is reached when activity is null.
        activity?.requestActivityPermissions(arrayOf(Permission.READ_PHONE_STATE)) { result ->
            when (result.resultOf(Permission.READ_PHONE_STATE)) {
                GrantResult.GRANTED -> onGrantedCallback()
                GrantResult.DENIED -> handleReadPhoneStatePermissionDeniedResult(
                    wasPreviouslyDenied,
                    onGrantedCallback
                )
                else -> {
                }
            }
        } ?: fragment?.requestFragmentPermissions(arrayOf(Permission.READ_PHONE_STATE)) { result ->
            when (result.resultOf(Permission.READ_PHONE_STATE)) {
                GrantResult.GRANTED -> onGrantedCallback()
                GrantResult.DENIED -> handleReadPhoneStatePermissionDeniedResult(
                    wasPreviouslyDenied,
                    onGrantedCallback
                )
                else -> {
                }
            }
        }
    }

    /**
     * Asks permission from the user for recording audio
     *
     * @param onGrantedCallback callback to be called on permission granted
     */
    fun askForRecordAudioPermission(onGrantedCallback: () -> Unit) {
        // The handler is built once and passed to whichever host request runs, and it is null when
        // neither host is set.
        val rationaleHandler = createRationaleHandler(
            Permission.RECORD_AUDIO,
            R.string.record_audio_rationale
        )

        // The caller's callback is wrapped so it runs only after RECORD_AUDIO and then
        // READ_PHONE_STATE are both granted. For example, with the flag unset, granting the
        // microphone but denying phone state, then tapping the positive button and denying again,
        // never runs it.
        activity?.requestActivityPermissions(
            arrayOf(Permission.RECORD_AUDIO),
            rationaleHandler = rationaleHandler
        ) { result ->
            handleRecordAudioResult(
                result,
                onGrantedCallback = {
                    askForReadPhoneStatePermission(onGrantedCallback)
                }
            )
        } ?: fragment?.requestFragmentPermissions(
            arrayOf(Permission.RECORD_AUDIO),
            rationaleHandler = rationaleHandler
        ) { result ->
            handleRecordAudioResult(
                result,
                onGrantedCallback = {
                    askForReadPhoneStatePermission(onGrantedCallback)
                }
            )
        }
    }
}
