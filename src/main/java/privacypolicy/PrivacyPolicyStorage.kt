package privacypolicy

import android.content.Context
import app.resources.ResourceIds2
import java.io.File

/**
 * Handles storage operations related to privacy policy files.
 * Provides access to:
 * - The base policy directory
 * - A localized policy archive (ZIP), if it exists
 * - Policy folder name constant
 */
class PrivacyPolicyStorage(private val context: Context) {

  val policyDir: File
    get() = context.filesDir

  /**
   * The localized data privacy policy ZIP file, or null if it doesn't exist.
   */
  val policyZipFile: File?
    get() {
      val zipFileName = "${context.getString(ResourceIds2.privacyPolicyFileName)}.zip"
      // The path must match the receiver's target, filesDir/privacyPolicy. This is null until an
      // archive for the current locale's name has been installed.
      return File(context.filesDir.path + "/privacyPolicy", zipFileName).takeIf { it.exists() }
    }

  /**
   * Logical folder name used to store policy files.
   */
  val policyFolderName = "privacyPolicy"
}
