/*
 * Hosts ConversationPanelFragment in a frame layout made in code; createIntent is the way to start
 * it.
 */
package de.meldalio.mvk.ui.presentation.panel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import de.meldalio.smarthomeb2c.R

/** The voice assistant's conversation panel as a screen of its own. */
class MagentaVoiceKitPanelActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // The fragment manager needs this id to put the fragment back after recreation.
        container.id = R.id.fragmentContainer
        setContentView(container)
        // After recreation the restored fragment is kept, so only the first creation adds one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(container.id, ConversationPanelFragment()).commit()
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, MagentaVoiceKitPanelActivity::class.java)
    }
}
