package privacypolicy

import android.content.Context
import app.resources.ResourceIds2
import streams.StreamUtils
import java.io.File
import java.util.zip.ZipFile

/**
 * Handles retrieval and management of the data-privacy ZIP package,
 * either from bundled assets or a downloaded version.
 */
class DataPrivacyZip(
  private val context: Context,
  private val privacyPolicyStorage: PrivacyPolicyStorage
) {
  /**
   * Finds a bundled policy asset based on the current locale.
   * @return the asset name or null if none is found.
   */
  private fun findBundledPolicyAsset(): String? {
    val assets = context.resources?.assets ?: return null
    return try {
      // The asset is matched by substring against the current-locale file name. The throw is
      // caught below, so both a missing asset and a listing failure yield null.
      assets.list("privacypolicy")?.find { it.contains(context.getString(ResourceIds2.privacyPolicyFileName)) }
        ?: throw RuntimeException("cannot find configuration assets in privacypolicy")
    } catch (e: Exception) {
      null
    }
  }

  /**
   * Opens the ZIP file for the appropriate data-privacy policy.
   *
   * @return a [ZipFile] if successful, or null if unavailable.
   */
  fun openPolicyZip(): ZipFile? {
    val assetFile = findBundledPolicyAsset()
    val zipFile = privacyPolicyStorage.policyZipFile
    // A downloaded, verified archive takes precedence over the bundled asset.
    if (zipFile != null) {
      return ZipFile(zipFile)
    } else if (assetFile != null) {
      val inputStream = context.assets.open("privacypolicy/$assetFile")
      // ZipFile needs a real file, so the asset is copied into filesDir. outputStream truncates,
      // so each call overwrites the previous copy.
      val cacheFile = File(privacyPolicyStorage.policyDir, "privacyPolicyAsset.zip")
      StreamUtils.copy(inputStream, cacheFile.outputStream())
      return ZipFile(cacheFile)
    }
    return null
  }

  /**
   * Gets the bundled URL for the policy index HTML file, based on current locale.
   */
  fun getPolicyUrl() = "file:///${context.getString(ResourceIds2.privacyPolicyFileName)}.html"
}
