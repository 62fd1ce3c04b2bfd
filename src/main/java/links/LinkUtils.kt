package links

import android.content.Context
import de.meldalio.smarthomeb2c.R

/**
 * Addresses of the numbered help pages (section "6.7" is what's new), under the help base address.
 */
class LinkUtils(private val context: Context) {

    fun getLink(section: String): String = context.getString(R.string.HELP_URL_BASE) + section
}
