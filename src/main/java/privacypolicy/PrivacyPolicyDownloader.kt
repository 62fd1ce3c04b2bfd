package privacypolicy

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import java.util.Locale

/**
 * Handles downloading privacy policy files based on the current locale.
 * Downloads are triggered via Android's DownloadManager and URLs sourced from FeatureFlags.
 */
class PrivacyPolicyDownloader(
  private val context: Context,
  featureFlags: FeatureFlags,
) {
  /**
   * Download URLs for supported locales
   */
  private val policyUrls: Map<Locale, String> = mapOf(
      Pair(Locale("en"),featureFlags.getString("NewCX.remoteDataPrivacy.url.en")),
      Pair(Locale("de"), featureFlags.getString("NewCX.remoteDataPrivacy.url.de"))
  )

  /**
   * DownloadManager instance, set when a download is enqueued.
   */
  lateinit var downloadManager: DownloadManager

  /**
   * Enqueues the download request via the system DownloadManager.
   */
  private fun enqueueDownload(url: String): Long {
    // This assignment initialises the lateinit property. Reading downloadManager before any
    // enqueue throws. The receiver only reads it for ids recorded after this point.
    downloadManager =
      context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    val uri = Uri.parse(url)
    val requestBuilder: DownloadManager.Request = DownloadManager.Request(uri)
    // Both locales request the same file name. The receiver later deletes by the name taken from
    // the actual local URI.
    requestBuilder.setDestinationInExternalFilesDir(
      context,
      Environment.DIRECTORY_DOWNLOADS,
      "privacyPolicy"
    )
    return downloadManager.enqueue(requestBuilder)
  }

  /**
   * Starts a download for the given locale.
   * Stores the download ID and corresponding locale for later processing in the BroadcastReceiver.
   */
  fun startDownload(locale: Locale) {
    // A locale without an entry in policyUrls is skipped and no download is enqueued.
    policyUrls[locale]?.let { url ->
      val id = enqueueDownload(url)
      // The receiver uses this mapping to find the locale of a finished download.
      downloadLocales[id] = locale
    }
  }

  /**
   * Maps enqueued download IDs to their respective locales.
   */
  val downloadLocales: MutableMap<Long, Locale> = mutableMapOf()

}
