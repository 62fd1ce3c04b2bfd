package de.meldalio.smarthomeb2c.devices.cameras.pairing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts the Bluetooth pairing of a camera (BlePairingFragment) that a web page of the camera setup
 * starts with the device's endpoint, access token, bind key, PIN and target; the fragment ends the
 * activity when pairing is done or has failed.
 */
class BlePairingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = BlePairingFragment()
            fragment.arguments = BlePairingFragment.createArguments(
                intent.getStringExtra(EXTRA_ENDPOINT)!!,
                intent.getStringExtra(EXTRA_ACCESS_TOKEN)!!,
                intent.getStringExtra(EXTRA_BIND_KEY)!!,
                intent.getStringExtra(EXTRA_PIN)!!,
                intent.getStringExtra(EXTRA_TARGET)!!
            )
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
    }

    companion object {
        private const val EXTRA_ENDPOINT = "extra_endpoint"
        private const val EXTRA_ACCESS_TOKEN = "extra_access_token"
        private const val EXTRA_BIND_KEY = "extra_bind_key"
        private const val EXTRA_PIN = "extra_pin"
        private const val EXTRA_TARGET = "extra_target"

        fun createIntent(
            context: Context,
            endpoint: String,
            accessToken: String,
            bindKey: String,
            pin: String,
            target: String
        ): Intent = Intent(context, BlePairingActivity::class.java)
            .putExtra(EXTRA_ENDPOINT, endpoint)
            .putExtra(EXTRA_ACCESS_TOKEN, accessToken)
            .putExtra(EXTRA_BIND_KEY, bindKey)
            .putExtra(EXTRA_PIN, pin)
            .putExtra(EXTRA_TARGET, target)
    }
}
