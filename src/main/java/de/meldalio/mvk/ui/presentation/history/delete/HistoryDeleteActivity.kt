package de.meldalio.mvk.ui.presentation.history.delete

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import mvk.R

/**
 * Hosts HistoryDeleteFragment, where history entries are selected and deleted.
 */
class HistoryDeleteActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, HistoryDeleteActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_delete_mvk)
        // On recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.historyDeleteContainer, HistoryDeleteFragment.newInstance())
                .commit()
        }
    }
}
