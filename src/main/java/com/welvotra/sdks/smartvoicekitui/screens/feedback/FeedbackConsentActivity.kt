/*
 * Shows the feedback consent screen from an intent with no extras. onCreate records a
 * consent-prompt-shown event with the app tracker, and on first creation it adds
 * FeedbackConsentFragment to the container. The toolbar members come from a lazily inflated view
 * binding.
 */
package com.welvotra.sdks.smartvoicekitui.screens.feedback

import com.welvotra.sdks.smartvoicekitwidgets.ViewIds as IdResources
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import app.config.AppConfig
import app.state2.ConsentPromptShown
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import com.welvotra.sdks.smartvoicekitui.screens.base.BaseActivity
import databinding.ActivityFeedbackConsentBinding

class FeedbackConsentActivity : BaseActivity() {
    companion object FeedbackConsentLauncher {
        fun createIntent(context: Context): Intent {
            return Intent(context, FeedbackConsentActivity::class.java)
        }
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFeedbackConsentBinding.inflate(layoutInflater)
    }

    override val toolbar: Toolbar
        get() = binding.toolbar.customToolbar
    override val titleText
        get() = getString(StringResources.acceptToolbarTitle)
    override val titleView: TextView
        get() = binding.toolbar.toolbarTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event is sent in onCreate without a saved-state check, so it is recorded again each
        // time the activity is recreated, such as after a rotation.
        AppConfig.tracker().track(ConsentPromptShown)
        setContentView(binding.root)

        setupToolbar()

        // The guard matters because add does not remove anything. Without it, a recreated activity
        // would stack a second consent fragment on top of the one the fragment manager restored.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(IdResources.fragmentContainer, FeedbackConsentFragment.create())
            }
        }
    }
}
