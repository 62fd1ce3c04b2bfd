/*
 * Reports each of the app's declared activities as an activity-start event. trackScreenNames reads
 * the package's activity names and, when package filtering is on, keeps only those under
 * whitelisted package prefixes. It skips names the repository already records as sent, checks the
 * rest against a trackability rule, and then stores the whole candidate set as sent. Activities
 * found untrackable are stored too, so later calls skip them. If reading the package info fails,
 * the list is empty and nothing is tracked.
 */
package core.data

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import com.moengage.core.internal.model.SdkInstance
import app.core2.AttributeBuilder
import app.utils.getPackageInfoCompat
import core.activity.ActivityNameMatcher
import core.analytics.AnalyticsHelper
import core.api.ApiManager

class ScreenNameTrackingHelper(private val sdkInstance: SdkInstance) {

    private val tag = "Core_ScreenNameTrackingHelper"

    private fun getActivityNames(context: Context): MutableList<String> {
        return try {
            val packageManager = context.createPackageContext(context.packageName, 0).packageManager
            val activities = packageManager.getPackageInfoCompat(
                context.packageName, PackageManager.GET_ACTIVITIES
            ).activities
            // PackageInfo.activities is null when the package declares no activities, and that
            // case gives an empty list.
            activities?.mapTo(mutableListOf(), ActivityInfo::name) ?: mutableListOf()
        } catch (t: Throwable) {
            sdkInstance.d.log(1, t) { "getActivities() : " }
            mutableListOf()
        }
    }

    private fun trackActivityStart(
        activityName: String,
        context: Context,
        sentScreenNames: Set<String>
    ) {
        // Names already in the stored sent set are skipped, so an activity is reported at most
        // once across calls that share the same repository.
        if (sentScreenNames.contains(activityName).not()) {

            val isTrackable =
                ActivityNameMatcher().isActivityTrackable(activityName, sdkInstance.a().l().b())

            if (!isTrackable) {
                return
            }
            // track
            val properties = AttributeBuilder()
            properties.addAttribute("ACTIVITY_NAME", activityName)
            properties.excludeDefaults()

            AnalyticsHelper.trackEvent(
                context,
                "EVENT_ACTION_ACTIVITY_START",
                properties,
                sdkInstance.b().a()
            )

        }
    }

    fun getWhiteListedScreenNames(
        whiteListedPackages: Set<String>,
        activities: List<String>
    ): Set<String> {
        sdkInstance.d.log { "$tag getWhiteListedScreenNames(): Filtering Screen Names" }
        val whiteListedActivities: MutableSet<String> = mutableSetOf()
        if (whiteListedPackages.isEmpty()) {
            sdkInstance.d.log { "$tag getWhiteListedScreenNames(): No Screen names will be tracked." }
            return whiteListedActivities
        }
        for (activity in activities) {
            if (whiteListedPackages.isEmpty()) continue

            for (packageName in whiteListedPackages) {
                // Matching is a plain prefix test. With the whitelist {"com.shop"}, both
                // "com.shop.Main" and "com.shopping.Cart" pass, while "org.x.Main" does not. The
                // break stops after the first matching prefix because the activity is already in
                // the set.
                if (activity.startsWith(packageName)) {
                    whiteListedActivities.add(activity)
                    break
                }
            }
        }

        return whiteListedActivities
    }

    fun trackScreenNames(context: Context) {
        val activityConfig = sdkInstance.a().l().c()
        sdkInstance.d.log { "$tag trackScreenNames() : Tracking Screen Names " }

        val activities = if (activityConfig.isPackageFilteringEnabled) {
            getWhiteListedScreenNames(activityConfig.whitelistedPackages, getActivityNames(context))
        } else {
            getActivityNames(context).toSet()
        }
        // A missing stored set counts as empty, so on the first run every candidate goes on to the
        // trackability check.
        val sentScreenNames =
            ApiManager.getRepositoryForInstance(context, sdkInstance).getSentScreenNames() ?: emptySet()

        activities.forEach {
            trackActivityStart(it, context, sentScreenNames)
        }

        // This store runs after the loop, so the current call checks names only against sets saved
        // by earlier calls.
        ApiManager.getRepositoryForInstance(context, sdkInstance).storeSentScreenNames(activities)
    }
}
