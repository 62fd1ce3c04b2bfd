package privacypolicy

import android.app.DownloadManager
import download.DownloadReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Environment
import app.resources.ResourceIds2
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import digest.FileHasher
import org.slf4j.LoggerFactory
import java.io.File
import java.util.Locale

/**
 * Broadcast receiver responsible for handling completed policy downloads.
 * It verifies file integrity, and moves the policy into the final storage directory.
 */
class PrivacyPolicyDownloadReceiver(
  private val downloadPrivacyPolicy: PrivacyPolicyDownloader,
  private val privacyPolicyStorage: PrivacyPolicyStorage,
  private val copyWithChecksum: FileHasher,
  private val featureFlags: FeatureFlags,
  private val appContext: Context,
  private val updatePrivacyPolicy: PrivacyPolicyUpdater,
) : DownloadReceiver() {
  /**
   * Log messages below come from the checksum check and the write-permission check.
   */
  private val logger = LoggerFactory.getLogger(PrivacyPolicyDownloadReceiver::class.java)

  /**
   * Moves a downloaded file to the final policy directory if the download is complete and verified.
   */
  private fun moveCompletedDownload(locale: Locale, query: DownloadManager.Query) {
    downloadPrivacyPolicy.downloadManager.query(query).use { cursor -> cursor.apply {
      // Only a successful download is installed. Failed or still-running ones leave the downloaded
      // file where it is.
      if (moveToFirst() && getInt(getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
        val uriString = getString(getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
        // A local URI without a path ends processing without touching any file.
        val path = Uri.parse(uriString).path ?: return
        val sourceFile = File(path)
        // This resolves to filesDir/privacyPolicy, the same folder
        // PrivacyPolicyStorage.policyZipFile reads from.
        val targetDir = File(privacyPolicyStorage.policyDir, privacyPolicyStorage.policyFolderName)

        // The download's locale is passed on so the archive name and checksum key match that
        // locale rather than the device locale.
        installDownload(sourceFile, targetDir, locale)
      }
    } }
  }

  /**
   * Deletes any file in the downloads directory that matches the expected name.
   */
  private fun deleteMatchingFiles(fileToDelete: String) {
    val downloadDir =
      appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)

    // The match is on the exact file name. A null directory (external storage unavailable) skips
    // deletion.
    downloadDir?.listFiles { _, name -> name == fileToDelete }?.forEach { it.delete() }
  }

  /**
   * Validates the downloaded file's checksum and installs it to the policy directory.
   * If invalid, deletes the temporary file and logs the error.
   */
  private fun installDownload(
    source: File,
    destinationDir: File,
    locale: Locale,
  ) {
    // mkdir creates one level only. Its parent is filesDir, which already exists.
    if (!destinationDir.exists()) {
      destinationDir.mkdir()
    }

    if (!destinationDir.canWrite()) {
      logger.info("Cant write to file")
      return
    }
    // The name comes from resources for the download's locale, so each language installs under its
    // own resolved file name.
    val localResources = getLocalizedResources(appContext, locale)
    val fileName = localResources.getString(ResourceIds2.privacyPolicyFileName)
    // The file is written to a .temp file first, so an existing verified archive stays intact
    // until the new one passes the checksum.
    val zipFileTemp = File(destinationDir, "$fileName.zip.temp")
    val zipFile = File(destinationDir, "$fileName.zip")

    val actualFileChecksum = copyWithChecksum.computeSha256(source, zipFileTemp)
    // Any language other than English uses the de checksum key.
    val expectedZipFileChecksum = featureFlags.getString(
      if (locale.language == Locale("EN").language) "NewCX.offlineDataPrivacy.checksum.en"
      else "NewCX.offlineDataPrivacy.checksum.de"
    )

    // The text after the last '/' is the download's file name. Matching files are removed whether
    // or not the checksum passes.
    val fileToDelete = source.path.substring(source.path.lastIndexOf("/") + 1)
    deleteMatchingFiles(fileToDelete)

    if (actualFileChecksum == expectedZipFileChecksum) {
      // The old archive is removed before the rename, so only the verified file remains under the
      // final name.
      zipFile.delete()
      zipFileTemp.renameTo(zipFile)
      // Storing the checksum makes PrivacyPolicyUpdater.needsRedownload return false for this
      // locale until the expected value changes.
      updatePrivacyPolicy.saveChecksum(expectedZipFileChecksum, locale)
    } else {
      zipFileTemp.delete()
      // The URL here is chosen by the device default locale and is used only in the log message.
      val url =
        if (Locale.getDefault().language == Locale("en").language) featureFlags.getString("NewCX.remoteDataPrivacy.url.en")
        else featureFlags.getString("NewCX.remoteDataPrivacy.url.de")
      logger.warn(
        "Url: {} File checksum incorrect. Actual: {} Expected: {}",
        url,
        actualFileChecksum,
        expectedZipFileChecksum
      )
    }
  }

  /**
   * Returns a Resources instance configured for the desired locale.
   */
  fun getLocalizedResources(context: Context, desiredLocale: Locale?): Resources {
    var conf: Configuration = context.resources.configuration
    // The configuration is copied so that setLocale does not change the configuration held by the
    // app's own resources.
    conf = Configuration(conf)
    conf.setLocale(desiredLocale)
    val localizedContext: Context = context.createConfigurationContext(conf)
    return localizedContext.resources
  }

  /**
   * Triggered when a download completes.
   * It identifies the target locale and attempts to process the downloaded policy file.
   */
  override fun onReceive(context: Context, intent: Intent?) {
    // Only handle completed downloads
    if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
      // Downloads whose id was never recorded by startDownload are ignored, including a missing
      // extra that defaults to 0.
      val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
      // build a query to get the status of the download
      val query = DownloadManager.Query()
      query.setFilterById(id)
      downloadPrivacyPolicy.downloadLocales[id]?.let { locale ->
        moveCompletedDownload(locale, query)
      }
    }
  }
}
