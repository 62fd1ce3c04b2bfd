/*
 * An activity that shows its layout from a view binding, sets up a toolbar and, on a fresh start,
 * places a HistoryDeleteFragment in the fragment container. The overridden getters give the base
 * class the toolbar, the title text and the title view. onCreate must show the binding root before
 * setupToolbar runs and before the fragment is placed.
 */
package com.welvotra.sdks.smartvoicekitui.screens.delete

import com.welvotra.sdks.smartvoicekitwidgets.ViewIds as IdResources
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.welvotra.sdks.smartvoicekitui.screens.base.BaseActivity
import databinding.HistoryDeleteBinding
import settings.ContextInitializer

class HistoryDeleteActivity : BaseActivity() {

    companion object HistoryDeleteCompanion {

        fun createIntent(context: Context): Intent =
            Intent(context, HistoryDeleteActivity::class.java)
    }

    /**
     * Built on first access without locking, which is enough for main-thread use; every getter
     * below reads this same instance.
     */
    private val binding: HistoryDeleteBinding by lazy(LazyThreadSafetyMode.NONE) {
        HistoryDeleteBinding.inflate(layoutInflater)
    }

    override fun getToolbar(): Toolbar = binding.toolbar.customToolbar

    override fun getTitleText(): String = getString(StringResources.historyDeleteToolbarTitle)

    override fun getTitleView(): TextView = binding.toolbar.toolbarTitle

    /**
     * Writes straight into the view from getTitleView, so it replaces the text taken from
     * getTitleText.
     */
    fun setToolbarTitle(title: String) {
        getTitleView().text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupToolbar()

        // Read once for each onCreate call, then handed to the fragment factory below.
        val isFirstRun = ContextInitializer(applicationContext).isFirstRun()

        // Only on a fresh start; after a recreation the fragment manager restores the fragment
        // already in the container, so running this again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.m()
                .b(
                    IdResources.fragmentContainer, HistoryDeleteFragment.newInstance(isFirstRun)
                )
                .j()
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
