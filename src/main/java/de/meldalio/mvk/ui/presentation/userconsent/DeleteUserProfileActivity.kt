/*
 * Puts DeleteUserProfileFragment into a frame layout created in code, with no layout file, and
 * offers createIntent to start the screen.
 */
package de.meldalio.mvk.ui.presentation.userconsent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.welvotra.sdks.smartvoicekitui.screens.gdpr.deleteprofile.DeleteUserProfileFragment
import de.meldalio.smarthomeb2c.R

/** Screen that asks the user to confirm deleting their voice assistant profile. */
class DeleteUserProfileActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // Without an id the fragment manager could not restore the fragment into this container.
        container.id = R.id.fragmentContainer
        setContentView(container)
        // Adding it only on first creation keeps a restored fragment from getting a duplicate on
        // top.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(container.id, DeleteUserProfileFragment.newInstance()).commit()
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, DeleteUserProfileActivity::class.java)
    }
}
