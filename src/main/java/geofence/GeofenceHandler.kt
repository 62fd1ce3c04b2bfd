/*
 * Hook points for an optional geofence module; every method defaults to a no-op, so an
 * implementation overrides only the events it handles.
 */
package geofence

import android.content.Context

import com.moengage.core.internal.model.SdkInstance

import core.model.ModuleInfoProvider

interface GeofenceHandler : ModuleInfoProvider {
    fun onAppOpen(context: Context, sdkInstance: SdkInstance): Unit = Unit
    fun g(context: Context, sdkInstance: SdkInstance): Unit = Unit
    fun k(context: Context, sdkInstance: SdkInstance): Unit = Unit
    fun clearData(context: Context, sdkInstance: SdkInstance): Unit = Unit
}
