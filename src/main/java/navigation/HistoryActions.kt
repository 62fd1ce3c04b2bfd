/*
 * Navigation helpers for the voice-assistant history screens. Most helpers start an activity from
 * an intent built by the target screen. Others add or replace a fragment in a caller-supplied
 * container and push the change onto the back stack, so Back undoes it. showFilter and
 * showHistoryDelete first check network connectivity. When offline they show a dialog that cannot
 * be dismissed by tapping outside it. Its retry button calls the same helper again, so
 * connectivity is re-checked and the dialog may appear again.
 */
package navigation

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.prefs.ConnectivityObserver
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import com.welvotra.sdks.smartvoicekitui.screens.deleteall.HistoryDeleteAllActivity
import de.meldalio.mvk.ui.presentation.developer.DebugActivity
import de.meldalio.mvk.ui.presentation.feedback.FeedbackActivity
import com.welvotra.sdks.smartvoicekitui.screens.feedback.FeedbackConsentActivity
import de.meldalio.mvk.ui.presentation.history.HistoryFragment
import de.meldalio.mvk.ui.presentation.history.delete.HistoryDeleteActivity
import de.meldalio.mvk.ui.presentation.history.filter.FilterFragment
import de.meldalio.mvk.ui.presentation.panel.MagentaVoiceKitPanelActivity
import de.meldalio.mvk.ui.presentation.userconsent.DeleteUserProfileActivity
import resources.StringResources

object HistoryActions {
  fun openDebugScreen(activity: Activity, conversationEntry: ConversationEntry) {
    val intent = DebugActivity.createIntent(activity, conversationEntry)
    activity.startActivity(intent)
  }

  fun openDeleteUserProfile(activity: Activity) {
    val intent = DeleteUserProfileActivity.createIntent(activity)
    activity.startActivity(intent)
  }

  fun openFeedbackScreen(activity: Activity, conversationEntry: ConversationEntry) {
    val intent = FeedbackActivity.createIntent(activity, conversationEntry)
    activity.startActivity(intent)
  }

  fun openFeedbackConsent(activity: Activity, conversationEntry: ConversationEntry) {
    val intent = FeedbackConsentActivity.createIntent(activity)
    activity.startActivity(intent)
  }

  fun showFilter(fragmentManager: FragmentManager, fragmentContainer: Int, activity: Activity) {
    // The same tag is used to look the fragment up and to add it, so the filter is never stacked
    // twice.
    val filterFragment = fragmentManager.findFragmentByTag("javaClass")
    if (ConnectivityObserver.isNetworkConnected(activity)) {
      if (filterFragment == null) {
        // Adding rather than replacing keeps the screen below in place, and the back-stack entry
        // lets Back close the filter.
        fragmentManager.beginTransaction().add(fragmentContainer, FilterFragment.newInstance(), "javaClass").addToBackStack(null).commit()
        return
      }
      // The filter is already shown, so nothing happens.
      return
    }
    // Offline: offer to retry
    val builder = AlertDialog.Builder(activity)
    builder.setTitle(activity.getString(StringResources.offlineTitle))
    builder.setMessage(activity.getString(StringResources.offlineMessage))
    // Retry runs the whole check again before closing this dialog. If still offline, a fresh
    // dialog is shown.
    builder.setPositiveButton(activity.getString(StringResources.retry)) { dialogInterface, i ->
      showFilter(fragmentManager, fragmentContainer, activity)
      dialogInterface.dismiss()
    }
    builder.setNegativeButton(activity.getString(StringResources.cancel)) { dialogInterface, i -> dialogInterface.dismiss() }
    // The user must choose retry or cancel explicitly.
    builder.setCancelable(false)
    builder.show()
  }

  fun showHistoryDelete(activity: Activity) {
    if (ConnectivityObserver.isNetworkConnected(activity)) {
      // The delete screen opens only while connected; otherwise the same retry dialog pattern
      // follows.
      activity.startActivity(HistoryDeleteActivity.createIntent(activity))
      return
    }
    // Offline: offer to retry
    val builder = AlertDialog.Builder(activity)
    builder.setTitle(activity.getString(StringResources.offlineTitle))
    builder.setMessage(activity.getString(StringResources.offlineMessage))
    builder.setPositiveButton(activity.getString(StringResources.retry)) { dialogInterface, i ->
      showHistoryDelete(activity)
      dialogInterface.dismiss()
    }
    builder.setNegativeButton(activity.getString(StringResources.cancel)) { dialogInterface, i -> dialogInterface.dismiss() }
    builder.setCancelable(false)
    builder.show()
  }

  fun openHistoryDeleteAll(activity: Activity) {
    activity.startActivity(HistoryDeleteAllActivity.createIntent(activity))
  }

  fun showHistory(fragmentManager: FragmentManager, fragmentContainer: Int) {
    // Unlike the filter, history replaces whatever the container holds, and Back restores the
    // previous content.
    fragmentManager.beginTransaction().replace(fragmentContainer, HistoryFragment.newInstance()).addToBackStack(null).commit()
  }

  fun openMagentaVoiceKitPanel(activity: Activity) {
    activity.startActivity(MagentaVoiceKitPanelActivity.createIntent(activity))
  }

}
