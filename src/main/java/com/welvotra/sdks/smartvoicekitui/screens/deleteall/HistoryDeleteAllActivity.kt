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
     * The binding is built on first use on the main thread only, hence no locking.
     */
    private val binding: HistoryDeleteAllBinding by lazy(LazyThreadSafetyMode.NONE) {
        HistoryDeleteAllBinding.inflate(layoutInflater)
    }

    override fun getToolbar(): Toolbar = binding.toolbar.customToolbar

    override fun getTitleText(): String =
        getString(StringResources.historyDeleteAllToolbarTitle)

    override fun getTitleView(): TextView = binding.toolbar.toolbarTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupToolbar()

        // Adds the fragment only on a fresh start; on recreation the restored fragment is kept,
        // avoiding a duplicate.
        if (savedInstanceState == null) {
            // The fragment is always created with true here.
            supportFragmentManager.m()
                .b(
                    IdResources.fragmentContainer, HistoryDeleteAllFragment.newInstance(true)
                )
                .j()
        }
    }

    public override fun onResume() {
        super.onResume()
    }
}
