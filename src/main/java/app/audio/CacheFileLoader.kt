package app.audio

import android.content.Context
import com.welvotra.sdks.smartvoicekitcommons.managers.MediaPlayerHandler
import java.io.IOException

/**
 * Custom cache file loader
 */
class CacheFileLoader(
    context: Context
) {

    /**
     * Every file operation is delegated to this MediaPlayerHandler instance; the loader stores
     * nothing itself.
     */
    private val cache = MediaPlayerHandler.getInstance(context)

    @Throws(IOException::class)
    fun downloadFile(
        filePath: String,
        onCompletionCallback: (() -> Unit)?
    ) {
        cache.playFile(filePath, onCompletionCallback)
    }

    /**
     * Nothing to prepare: the player behind the cache is created on first use.
     */
    fun initialize() {
    }

    fun release() {
    }

    fun clearCache(
        withEndAction: (() -> Unit)? = null
    ) {
        // Stops playback through the helper, and withEndAction is passed on to it.
        cache.stop(withEndAction)
    }

}
