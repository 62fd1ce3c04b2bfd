package speech.markup

import android.net.Uri
import de.meldalio.mvk.ui.utils.widgets.getPictureServiceName

/**
 * Tells the picture service's urls (those whose host is the service's name) from other image
 * urls; only the former are fetched through the gateway's pictures api.
 */
object ImageUrlChecker {
    fun isImageUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        return Uri.parse(url).host == getPictureServiceName()
    }
}
