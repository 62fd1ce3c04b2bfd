/*
 * Reads an app id from a Bundle, dropping a trailing "_DEBUG" suffix, and starts a data sync for
 * the SDK instance registered under a given id.
 */
package app.core2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import app.app.sync.DataSyncManager
import app.app.sync.TriggerPoint
import com.moengage.core.internal.SdkInstanceStore
import com.moengage.core.internal.model.SdkInstance

@SuppressLint("KotlinNullnessAnnotation")
internal object AppIdHelper {

    /**
     * Only the last "_DEBUG" is removed, so "abc_DEBUG" yields "abc"; a string without that ending
     * comes back unchanged.
     */
    private fun stripDebugSuffix(string: String): String {
        return if (string.endsWith("_DEBUG")){
            // lastIndexOf finds the trailing occurrence, so "a_DEBUG_DEBUG" becomes "a_DEBUG".
            string.substring(0, string.lastIndexOf("_DEBUG"))
        } else {
            string
        }
    }

    private fun triggerSyncInteraction(context: Context, sdkInstance: SdkInstance) {
        DataSyncManager.syncOnTrigger(context, sdkInstance, TriggerPoint.SYNC_INTERACTION_DATA_METHOD_TRIGGERED)
    }

    fun getAppIdFromBundle(bundle: Bundle): String? {
        // A missing "moe_app_id" key gives null, and the suffix stripping is skipped.
        return bundle.getString("moe_app_id", null)?.let { stripDebugSuffix(it) }
    }

    fun handleAppId(context: Context, appId: String) {
        // If no instance is registered for appId, nothing is synced and no error is raised.
        SdkInstanceStore.getInstance(appId)?.let {
            triggerSyncInteraction(context, it)
        }
    }
}
