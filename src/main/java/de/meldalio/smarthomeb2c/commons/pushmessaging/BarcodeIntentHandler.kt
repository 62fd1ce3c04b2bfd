/*
 * Handles a pushed intent that carries a Barcode extra by opening MainMenuActivity with that
 * barcode under the same key. An intent without the extra returns false and starts nothing.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging

import android.content.Context
import android.content.Intent
import com.google.android.gms.vision.barcode.Barcode
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity

class BarcodeIntentHandler(private val context: Context) : SilentPushHandler {
    override fun handleSilentPush(intent: Intent): Boolean {
        var result = false
        val barcode = intent.getParcelableExtra<Barcode>("Barcode")
        if (barcode != null) {
            Intent(context, MainMenuActivity::class.java).apply {
                putExtra("Barcode", barcode)
                // NEW_TASK lets startActivity run from a context that is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
            result = true
        }
        return result
    }
}
