/*
 * Hosts the code screen. newIntent serializes a ConversationEntry to JSON with Gson and stores it
 * under the "ENTRY_EXTRA" key. onCreate passes the whole extras bundle to CodeFragment as its
 * arguments, and the fragment reads that key back. The activity gives BaseActivity its toolbar,
 * title text and title view, and shows a toast instead of adding the fragment when no extras
 * arrive.
 */
package com.welvotra.sdks.smartvoicekitui.screens.code

import com.welvotra.sdks.smartvoicekitwidgets.ViewIds as IdResources
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.gson.Gson
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitui.screens.base.BaseActivity
import databinding.ActivityCodeBinding
import gf.showToast

class CodeActivity : BaseActivity() {
    /**
     * The binding is inflated on first access. LazyThreadSafetyMode.NONE skips locking, so it
     * should be touched from one thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCodeBinding.inflate(layoutInflater) }
    override val toolbar: Toolbar get() = binding.toolbar.customToolbar

    override val titleText: String get() = getString(StringResources.code)

    override val titleView: TextView get() = binding.toolbar.toolbarTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar()

        // The whole extras bundle becomes the fragment's arguments, not just the JSON string, so
        // the key written in newIntent must match the one CodeFragment reads.
        if (intent.extras != null) {
            supportFragmentManager.beginTransaction()
                .replace(IdResources.fragmentContainer,
                    CodeFragment.newInstance(intent.extras!!)
                )
                .commit()
        } else {
            showToast(this, "Failed to read entry")
        }
    }

    companion object Launcher {
        fun newIntent(
            context: Context,
            conversationEntry: ConversationEntry
        ): Intent {
            val json = Gson().toJson(conversationEntry, ConversationEntry::class.java)
            return Intent(context, CodeActivity::class.java).apply {
                putExtra("ENTRY_EXTRA", json)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // This returns true for every item, so any menu selection is reported as handled, not only
        // the home button.
        return true
    }
}
