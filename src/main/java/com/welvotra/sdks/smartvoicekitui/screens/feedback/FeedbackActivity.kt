/*
 * Hosts the feedback screen. createIntent turns a conversation entry and a feedback value into
 * JSON strings with Gson and stores them as intent extras. On first creation, onCreate hands the
 * whole extras bundle to FeedbackFragment. The toolbar members come from a lazily inflated view
 * binding, and each resume reports a feedback-screen analytics event.
 */
package com.welvotra.sdks.smartvoicekitui.screens.feedback

import com.welvotra.sdks.smartvoicekitwidgets.ViewIds as IdResources
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import analytics.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import com.google.gson.Gson
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.enums.Feedback
import com.welvotra.sdks.smartvoicekitui.screens.base.BaseActivity
import databinding.ActivityFeedbackBinding

class FeedbackActivity : BaseActivity() {
    companion object FeedbackActivityLauncher {
        fun createIntent(context: Context, conversationEntry: ConversationEntry, feedback: Feedback): Intent {
            // Both extras are JSON strings, not parcelables, so whatever reads the bundle must use
            // these exact keys and parse the strings back with matching types.
            val conversationEntryJson = Gson().toJson(conversationEntry, ConversationEntry::class.java)
            val feedbackTypeJson = Gson().toJson(feedback, Feedback::class.java)
            return Intent(context, FeedbackActivity::class.java).apply {
                putExtra("FEEDBACK_ENTRY_EXTRA", conversationEntryJson)
                putExtra("FEEDBACK_VOTE_TYPE_EXTRA", feedbackTypeJson)
            }
        }
    }

    /**
     * The lazy is not synchronized. The binding is first inflated by setContentView, so the
     * toolbar getters used by setupToolbar return views from that same layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override val toolbar: Toolbar
        get() = binding.toolbar.customToolbar
    override val titleText
        get() = getString(StringResources.feedbackToolbarTitle)
    override val titleView: TextView
        get() = binding.toolbar.toolbarTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar()

        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // itself, and replacing it again would discard the restored state.
        if (savedInstanceState == null) {
            // If the activity was started without extras, no fragment is added and the container
            // stays empty.
            intent.extras?.let {
                supportFragmentManager.commit {
                    replace(IdResources.fragmentContainer, FeedbackFragment.newInstance(it))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so returning to this screen from the background logs the event
        // again.
        SdkConfig.getInstance().trackEvent(AnalyticsEvent.FeedbackScreen)
    }
}
