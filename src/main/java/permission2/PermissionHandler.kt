/*
 * Passes a permission outcome on to cached campaigns and to every SDK instance. onPermissionResult
 * moves to the executor, reads CampaignCache.campaigns there and posts one main-handler task per
 * campaign. onPermissionGranted and onPermissionDenied submit an executor task that calls
 * updatePermissionState with source "dialog" on a BaseApi for each registered instance. Each
 * public entry point catches Throwable and logs it at level 1 instead of throwing.
 */
package permission2

import android.content.Context
import android.os.Bundle
import campaign.Campaign
import com.moengage.pushbase.internal.q_2
import app.moengage.sdk.MainThreadExecutors
import com.moengage.core.internal.SdkInstanceStore
import logging.Logger
import pushbase.store.CampaignCache

object PermissionHandler {

    @JvmStatic
    fun onPermissionResult(isGranted: Boolean) {
        MainThreadExecutors.executor.execute {
            notifyListeners(isGranted)
        }
    }

    /**
     * The try covers only reading the list and posting; an exception raised inside a campaign's
     * callback happens later on the main thread, outside this catch.
     */
    private fun notifyListeners(isGranted: Boolean) {
        try {
            val listeners = CampaignCache.campaigns
            listeners.forEach { campaign ->
                MainThreadExecutors.mainHandler.post {
                    notifyListener(campaign, isGranted)
                }
            }
        } catch (e: Throwable) {
            Logger.print(1, e) { "PushBase_8.3.2_PermissionHandler notifyListeners() : " }
        }
    }

    private fun notifyListener(campaign: Campaign, isGranted: Boolean) {
        campaign.onPermissionResult(isGranted)
    }

    @JvmStatic
    fun onPermissionDenied(context: Context, extras: Bundle?) {
        try {
            Logger.print { "PushBase_8.3.2_PermissionHandler onPermissionDenied() : " }
            // The update is only submitted here, so this returns before any instance has been
            // updated.
            updatePermissionStateAsync(context, false, extras)
        } catch (e: Throwable) {
            Logger.print(1, e) { "PushBase_8.3.2_PermissionHandler onPermissionDenied() : " }
        }
    }

    @JvmStatic
    fun onPermissionGranted(context: Context, extras: Bundle?) {
        try {
            Logger.print { "PushBase_8.3.2_PermissionHandler onPermissionGranted() : " }
            updatePermissionStateAsync(context, true, extras)
            // Runs only on the grant path, right after the update is submitted, without waiting
            // for it.
            q_2.b.a().g(context)
        } catch (e: Throwable) {
            Logger.print(1, e) { "PushBase_8.3.2_PermissionHandler onPermissionGranted() : " }
        }
    }

    private fun updatePermissionStateAsync(
        context: Context,
        state: Boolean,
        extras: Bundle?
    ) {
        MainThreadExecutors.executor.submit {
            updatePermissionStateAcrossInstances(context, state, extras)
        }
    }

    private fun updatePermissionStateAcrossInstances(
        context: Context,
        isGranted: Boolean,
        cardData: Bundle?
    ) {
        // The catch encloses the whole loop, so one instance that throws stops the update for the
        // instances after it.
        try {
            SdkInstanceStore.getAllInstances().values.forEach {
                BaseApi(it).updatePermissionState(context, isGranted, "dialog", cardData)
            }
        } catch (e: Throwable) {
            Logger.print(1, e) { "PushBase_8.3.2_PermissionHandler updatePermissionStateAcrossInstances() : " }
        }
    }
}
