/*
 * Turns a conversation entry into indented JSON when createIntent builds the intent, then displays
 * that string in a selectable text view inside a scroll view, with no layout file.
 */
package de.meldalio.mvk.ui.presentation.developer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.GsonBuilder
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry

/** Developer screen: shows one conversation entry as the JSON the voice assistant holds, selectable to copy. */
class DebugActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val entryView = TextView(this)
        entryView.setTextIsSelectable(true)
        // A missing extra gives null, which leaves the view empty.
        entryView.text = intent.getStringExtra(EXTRA_ENTRY)
        setContentView(ScrollView(this).apply { addView(entryView) })
    }

    companion object {
        /**
         * The one key that createIntent writes and onCreate reads.
         */
        private const val EXTRA_ENTRY = "ENTRY_EXTRA"

        fun createIntent(context: Context, conversationEntry: ConversationEntry): Intent =
            Intent(context, DebugActivity::class.java)
                .putExtra(EXTRA_ENTRY, GsonBuilder().setPrettyPrinting().create().toJson(conversationEntry))
    }
}
