/*
 * Lazily created singleton that passes in-app display requests to the in-app module controller of
 * an SDK instance. Each entry point fetches an instance from SdkInstanceStore, either the default
 * one or one looked up by app id. If no instance is registered, it prints a log line and shows
 * nothing. Both entry points then share showInAppWithInstance.
 */
package resources

import android.content.Context
import app.logging.Logger2
import com.moengage.core.internal.model.SdkInstance
import inapp.builder.InAppModule
import com.moengage.core.internal.SdkInstanceStore

class InAppHelper private constructor() {
    private val tag = "InApp_8.7.1_MoEInAppHelper"

    fun showInApp2(context: Context) {
        val sdkInstance = SdkInstanceStore.getDefaultInstance()
        if (sdkInstance == null) {
            Logger2.print(message = {
                "${tag} showInApp() : Instance not initialised, cannot process further"
            })
            return
        }
        return showInAppWithInstance(sdkInstance, context)
    }

    fun showInAppForApp(context: Context, appId: String) {
        val sdkInstance = SdkInstanceStore.getInstance(appId)
        if (sdkInstance == null) {
            Logger2.print(message = {
                "${tag} showInApp() : Instance not initialised, cannot process further"
            })
            return
        }
        return showInAppWithInstance(sdkInstance, context)
    }

    private fun showInAppWithInstance(sdkInstance: SdkInstance, context: Context) {
        InAppModule.getController(sdkInstance).showInApp(context)
    }

    companion object {

        private var instance: InAppHelper? = null

        @JvmStatic
        fun getInstance(): InAppHelper {
            // The lock is taken only while instance is null, and the check is repeated inside it
            // so that callers racing on first use receive one object.
            return instance ?: synchronized(InAppHelper::class.java) {
                val inst = instance ?: InAppHelper()
                instance = inst
                inst
            }
        }
    }
}
