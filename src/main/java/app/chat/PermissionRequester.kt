/*
 * Checks and requests the microphone and phone state runtime permissions. hasPermissions asks
 * ContextCompat about each given AppPermission. requestPermissions dispatches
 * PermissionRequestStarted and then PermissionRequestPending, asks Dexter for both permissions,
 * and passes the combined result to a TokenAuthenticator through PermissionListener.
 */
package app.chat

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.config.AppConfig
import app.state2.PermissionRequestPending
import app.state2.PermissionRequestStarted
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import permissions.TokenAuthenticator

object PermissionRequester {

    /**
     * Returns false at the first permission not granted; with no permissions passed it returns
     * true.
     */
    fun hasPermissions(context: Context, vararg permissions: AppPermission): Boolean {
        permissions.forEach { permission ->

            if (ContextCompat.checkSelfPermission(context, permission.value) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    fun requestPermissions(context: Context, callback: TokenAuthenticator) {
        AppConfig.dispatcher().dispatch(PermissionRequestStarted)
        AppConfig.dispatcher().dispatch(PermissionRequestPending)

        // The context must be an Activity, or the cast throws ClassCastException. The requested
        // list is fixed and does not depend on any AppPermission argument.
        Dexter.withActivity(context as Activity)
            .withPermissions(
                listOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_PHONE_STATE
                )
            )
            .withListener(PermissionListener(callback)).onSameThread()
            .check()
    }

    private class PermissionListener(private val callback: TokenAuthenticator) :
        MultiplePermissionsListener {

        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            // True only when every requested permission was granted.
            callback.onPermissionsResult(report.areAllPermissionsGranted())
        }

        override fun onPermissionRationaleShouldBeShown(
            permissions: List<PermissionRequest>,
            token: PermissionToken
        ) {
            // Continuing without showing a rationale lets the system dialog appear directly.
            token.continuePermissionRequest()
        }
    }
}
