/*
 * Forwards app lifecycle events to a geofence handler that is created by reflection when this
 * object is initialized, provided the class is on the classpath. If loading fails, the handler
 * stays null and every call here does nothing.
 */
package geofence

import android.content.Context

import app.logging.Logger2

import com.moengage.core.internal.model.SdkInstance

import core.model.ModuleInfo

internal object GeofenceManager {

    private var handler: GeofenceHandler? = null

    init {
        loadHandler()
    }

    // The geofence module is optional and loaded reflectively when present
    private fun loadHandler() {
        try {
            // newInstance needs a public no-argument constructor; a missing class, a failed
            // construction or a failed cast is caught below.
            handler = Class
                .forName("com.moengage.geofence.internal.GeofenceHandlerImpl")
                .newInstance() as GeofenceHandler
        } catch (e: Exception) {
            Logger2.log(logLevel = 3) {
                "Core_GeoManager loadHandler() :  Geofence module not found."
            }
        }
    }

    fun getModuleInfo(): List<ModuleInfo> {
        return handler?.getModuleInfo() ?: emptyList()
    }

    fun onAppOpen(context: Context, sdkInstance: SdkInstance) {
        handler?.onAppOpen(context, sdkInstance)
    }

    fun onAppInstalled(context: Context, sdkInstance: SdkInstance) {
        handler?.k(context, sdkInstance)
    }

    fun onLogout(context: Context, sdkInstance: SdkInstance) {
        handler?.g(context, sdkInstance)
    }

    fun clearData(context: Context, sdkInstance: SdkInstance) {
        handler?.clearData(context, sdkInstance)
    }
}
