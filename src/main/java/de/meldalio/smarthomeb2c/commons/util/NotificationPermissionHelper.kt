/*
 * Drives the Android 13+ POST_NOTIFICATIONS request and a follow-up prompt for Do Not Disturb
 * policy access, keeping progress in boolean preferences so that prompts persist across restarts.
 * A host first calls registerForActivity or registerForFragment to create the launcher, then calls
 * checkNotificationState and onResume from its lifecycle, and the launcher callback picks the next
 * dialog. SHOULD_SHOW_DND_DIALOG links the paths: onResume sets it when sending the user to app
 * settings, and a later checkNotificationState that finds the permission granted clears it and
 * shows the DND explanation.
 */
package de.meldalio.smarthomeb2c.commons.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import resources.BuildInfo
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

class NotificationPermissionHelper(private val preferencesProvider: PreferencesProvider) {

    /**
     * hasFlag reads an absent key as false, so a fresh install starts with every flag unset.
     */
    private enum class PermissionPref(val key: String) {
        HAS_ASKED_FOR_NOTIFICATION_PERMISSION("has_asked_for_notification_permission"),
        HAS_SHOWN_DND_EXPLANATION("has_shown_dnd_explanation"),
        DND_SETTINGS_OPENED("dnd_settings_opened"),
        SHOULD_SHOW_DND_DIALOG("should_show_dnd_dialog")
    }

    /**
     * Null until a register method runs; until then requestNotificationPermission does nothing
     * because of the safe call.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Set only when checkNotificationState launches the first request and cleared by every
     * onResume; on denial it selects the settings dialog over the hint dialog.
     */
    private var dndPending: Boolean = false

    private fun setFlag(key: PermissionPref, value: Boolean) =
        preferencesProvider.putBoolean(key.key, value)

    private fun hasFlag(key: PermissionPref) =
        preferencesProvider.getBoolean(key.key, false)

    // Launches the system notification permission request
    @SuppressLint("InlinedApi")
    private fun requestNotificationPermission() {
        permissionLauncher?.launch(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Below API 33 there is no runtime notification permission, so it counts as granted.
     */
    private fun isNotificationPermissionGranted(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else true
    }

    /**
     * False for non-Activity contexts and below API 33; otherwise returns the system's rationale
     * signal, which onResume combines with HAS_ASKED_FOR_NOTIFICATION_PERMISSION.
     */
    private fun shouldShowPermissionRationale(context: Context): Boolean {
        return (Build.VERSION.SDK_INT >= 33 && context is Activity &&
                context.shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS))
    }

    private fun showNotificationHintDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(BuildInfo.notificationHintDialogTitle)
            .setMessage(BuildInfo.notificationHintDialogMessage)
            .setPositiveButton(BuildInfo.notificationHintDialogButton) { di, _ -> di.dismiss() }
            .setCancelable(true)
            .show()
    }

    private fun showNotificationPermissionDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(BuildInfo.notificationPermissionDialogTitle)
            .setMessage(BuildInfo.notificationPermissionDialogMessage)
            .setPositiveButton(BuildInfo.notificationPermissionDialogSettingsButton) { di, _ ->
                openAppDetailsSettings(context); di.dismiss()
            }
            .setNegativeButton(BuildInfo.notificationPermissionDialogCancelButton) { di, _ -> di.dismiss() }
            .setCancelable(true)
            .show()
    }

    /**
     * Shown at most once: either button sets HAS_SHOWN_DND_EXPLANATION, and the dialog is not
     * cancelable, so the user has to choose one of the two buttons.
     */
    private fun showDndExplanationDialog(context: Context) {
        if (hasFlag(PermissionPref.HAS_SHOWN_DND_EXPLANATION)) return
        AlertDialog.Builder(context)
            .setTitle(BuildInfo.dndExplanationDialogTitle)
            .setMessage(BuildInfo.dndExplanationDialogMessage)
            .setPositiveButton(BuildInfo.dndExplanationDialogOpenButton) { di, _ ->
                openDndSettings(context)
                setFlag(PermissionPref.DND_SETTINGS_OPENED, true)
                setFlag(PermissionPref.HAS_SHOWN_DND_EXPLANATION, true)
                di.dismiss()
            }
            .setNegativeButton(BuildInfo.dndExplanationDialogDismissButton) { di, _ ->
                setFlag(PermissionPref.HAS_SHOWN_DND_EXPLANATION, true)
                di.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    private fun showNotificationSettingsDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(BuildInfo.notificationSettingsDialogTitle)
            .setMessage(BuildInfo.notificationSettingsDialogMessage)
            .setPositiveButton(BuildInfo.notificationSettingsDialogButton) { dialog, _ -> dialog.dismiss() }
            .setCancelable(true)
            .show()
    }

    private fun openAppDetailsSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }

    /**
     * Does nothing below API 23; if no activity handles the policy access screen, it opens the app
     * details page instead.
     */
    private fun openDndSettings(context: Context) {
        if (Build.VERSION.SDK_INT >= 23) {
            val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
            try {
                context.startActivity(intent)
            } catch (_: ActivityNotFoundException) {
                openAppDetailsSettings(context)
            }
        }
    }

    /**
     * With the permission missing on API 33+, a recorded denial plus no rationale routes to app
     * settings and sets SHOULD_SHOW_DND_DIALOG; otherwise the request is launched again on each
     * resume.
     */
    fun onResume(context: Context) {
        // Because the flag is cleared here, a denial takes the settings-dialog path only if no
        // onResume ran after checkNotificationState set it.
        dndPending = false
        if (!isNotificationPermissionGranted(context) && Build.VERSION.SDK_INT >= 33) {
            if (!shouldShowPermissionRationale(context) &&
                hasFlag(PermissionPref.HAS_ASKED_FOR_NOTIFICATION_PERMISSION)
            ) {
                setFlag(PermissionPref.SHOULD_SHOW_DND_DIALOG, true)
                showNotificationPermissionDialog(context)
                return
            }
            requestNotificationPermission()
        }
    }

    fun checkNotificationState(context: Context) {
        // Prompt notification permission if not granted
        if (!isNotificationPermissionGranted(context) && Build.VERSION.SDK_INT >= 33) {
            // This path asks only once; after a recorded denial it falls through and leaves repeat
            // prompts to onResume.
            if (!hasFlag(PermissionPref.HAS_ASKED_FOR_NOTIFICATION_PERMISSION)) {
                dndPending = true
                requestNotificationPermission()
                return
            }
        }

        // Prompt for DND policy if permission is granted and flagged
        if (isNotificationPermissionGranted(context) &&
            hasFlag(PermissionPref.SHOULD_SHOW_DND_DIALOG)
        ) {
            // Cleared before showing, so each time the flag is set the DND prompt is tried once,
            // even when HAS_SHOWN_DND_EXPLANATION suppresses the dialog.
            setFlag(PermissionPref.SHOULD_SHOW_DND_DIALOG, false)
            if (Build.VERSION.SDK_INT >= 23) {
                showDndExplanationDialog(context)
            }
        }


    }

    // Activity integration
    fun registerForActivity(activity: Activity) {
        // The cast requires a ComponentActivity, and any other Activity fails with
        // ClassCastException. As with any registerForActivityResult call, this must happen before
        // the host is started.
        registerPermissionLauncher(
            registerForResult = { contract, callback ->
                (activity as ComponentActivity).registerForActivityResult(contract) { granted ->
                    callback(
                        granted
                    )
                }
            },
            context = activity
        )
    }

    // Fragment integration
    fun registerForFragment(fragment: Fragment) {
        // requireContext throws if the fragment is not attached, so this must run after attach and
        // before the fragment is started.
        registerPermissionLauncher(
            registerForResult = { contract, callback ->
                fragment.registerForActivityResult(contract) { granted -> callback(granted) }
            },
            context = fragment.requireContext()
        )
    }

    /**
     * The host-specific lambda performs the registration, and the captured context is later used
     * for every dialog the result triggers.
     */
    private fun registerPermissionLauncher(
        context: Context,
        registerForResult: (ActivityResultContracts.RequestPermission, (Boolean) -> Unit) -> ActivityResultLauncher<String>
    ) {
        permissionLauncher =
            registerForResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
                if (granted) {
                    // After permission granted, ask for DND policy
                    if (Build.VERSION.SDK_INT >= 23) {
                        showDndExplanationDialog(context)
                    }
                } else {
                    // Record that we asked and denied/blocked
                    setFlag(PermissionPref.HAS_ASKED_FOR_NOTIFICATION_PERMISSION, true)
                    // Example: the first request comes from checkNotificationState and the user
                    // denies it, so HAS_ASKED becomes true and the settings dialog appears. A
                    // denial of a request from onResume shows the hint dialog instead.
                    if (dndPending) {
                        showNotificationSettingsDialog(context)
                    } else {
                        showNotificationHintDialog(context)
                    }
                }
            }
    }
}
