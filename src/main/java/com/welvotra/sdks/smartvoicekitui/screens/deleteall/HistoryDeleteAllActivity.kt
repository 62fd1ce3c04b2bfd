/*
 * An activity that shows its layout from a view binding, sets up a toolbar and adds a
 * HistoryDeleteAllFragment to the fragment container on a fresh start. Toolbar, title text and
 * title view are given to the base class as overridden properties.
 */
package com.welvotra.sdks.smartvoicekitui.screens.deleteall

import com.welvotra.sdks.smartvoicekitwidgets.ViewIds as IdResources
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.welvotra.sdks.smartvoicekitui.screens.base.BaseActivity
import databinding.HistoryDeleteAllBinding

class HistoryDeleteAllActivity : BaseActivity() {

    companion object HistoryDeleteAllCompanion {

        fun createIntent(context: Context): Intent =
            Intent(context, HistoryDeleteAllActivity::class.java)
    }

    /**
     * Built on first access without locking, which is enough for main-thread use; the toolbar
     * properties read this same instance.
     */
    private val binding: HistoryDeleteAllBinding by lazy(LazyThreadSafetyMode.NONE) {
        HistoryDeleteAllBinding.inflate(layoutInflater)
    }

    override val toolbar: Toolbar get() = binding.toolbar.customToolbar

    /**
     * Computed again on each read, since it is a getter and not a stored value.
     */
    override val titleText: String get() =
        getString(StringResources.historyDeleteAllToolbarTitle)

    override val titleView: TextView get() = binding.toolbar.toolbarTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupToolbar()

        // Skipped after a recreation because the fragment manager restores the fragment it already
        // holds, and a second add would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    IdResources.fragmentContainer, HistoryDeleteAllFragment.newInstance(true)
                )
                .commit()
        }
    }

    public override fun onResume() {
        super.onResume()
    }
}
