package theming

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import com.welvotra.sdks.smartvoicekitcommons.utils.ThemeHelper

/**
 * Applies the voice kit's dark mode to one of its screens: the activity's night mode follows the
 * configured dark mode (AUTO follows the system's night mode). Activities without AppCompat keep theirs.
 */
object ThemeApplier {

    fun applyTo(activity: FragmentActivity) {
        val dark = ThemeHelper.getInstance(activity.applicationContext).isDarkModeEnabled()
        (activity as? AppCompatActivity)?.delegate?.localNightMode =
            if (dark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    }
}
