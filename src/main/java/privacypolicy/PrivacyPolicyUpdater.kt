package privacypolicy

import app.core.ErrorDialogs
import app.core.VersionChangeType
import app.dataprivacy.DataPrivacyConsent
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import java.util.Locale

/**
 * Responsible for checking and handling updates to the privacy policy.
 *
 * This includes:
 * - Comparing stored checksums with those from FeatureFlags
 * - Triggering a re-download when a checksum mismatch is detected
 * - Determining if a version change is significant enough to require revoking user consent
 */
class PrivacyPolicyUpdater(
  private val dataPrivacySettings: DataPrivacyConsent,
  private val preferencesProvider: PreferencesProvider,
  private val featureFlags: FeatureFlags,
  private val compareVersions: ErrorDialogs,
  private val downloadPrivacyPolicy: PrivacyPolicyDownloader
) {

  /**
   * Retrieves the expected checksum for the given locale from FeatureFlags.
   */
  private fun getExpectedChecksum(locale: Locale): String {
    // Every non-English language falls back to the de key.
    return if (locale.language == Locale("en").language) {
      featureFlags.getString("NewCX.offlineDataPrivacy.checksum.en")
    } else {
      featureFlags.getString("NewCX.offlineDataPrivacy.checksum.de")
    }
  }

  /**
   * Retrieves the locally stored checksum for the given locale.
   */
  private fun getStoredChecksum(locale: Locale): String {
    return if (locale.language == Locale("en").language) {
      // The default is empty before any saveChecksum call, so a non-empty expected checksum
      // triggers the first download.
      preferencesProvider.getString("remote.privacy.policy.checksum.en", "")
    } else {
      preferencesProvider.getString("remote.privacy.policy.checksum.de", "")
    }
  }

  /**
   * Checks if the privacy policy for the given locale needs to be re-downloaded.
   * This is determined by whether the expected checksum differs from the stored checksum.
   */
  private fun needsRedownload(locale: Locale): Boolean {
    val expectedChecksum = getExpectedChecksum(locale)
    val storedChecksum = getStoredChecksum(locale)
    // An empty expected checksum never triggers a download. An equal stored value means this
    // version is already installed.
    return expectedChecksum.isNotEmpty() && expectedChecksum != storedChecksum
  }

  /**
   * Determines whether the new privacy policy version constitutes a significant change
   * that would require revoking user consent.
   *
   */
  private fun isSignificantVersionChange(newPolicyVersion: String): Boolean {
      // A first run compares against "0.0.0".
      val previousPolicyVersion = preferencesProvider.getString("remote.privacy.policy.version", "0.0.0")
      // The new version is saved before comparing, so a repeated call with the same version
      // returns false and consent is revoked at most once per change.
      preferencesProvider.putString("remote.privacy.policy.version", newPolicyVersion)
      return if (newPolicyVersion != previousPolicyVersion) {
        when (compareVersions.compare(newPolicyVersion, previousPolicyVersion)) {
          // Patch changes keep consent. Minor and major changes revoke it.
          VersionChangeType.NO_CHANGE,
          VersionChangeType.PATCH_CHANGE -> false

          VersionChangeType.MINOR_CHANGE,
          VersionChangeType.MAJOR_CHANGE -> true
        }
      } else
        false
    }

  /**
   * Entry point to check whether the stored privacy policy is outdated or inconsistent
   * with the expected checksums, and take appropriate actions:
   * - If the version change is significant, revoke user consent.
   * - If the checksum mismatches, re-download the affected locale's policy.
   */
  fun checkForUpdate() {
    val featureConfigVersion = featureFlags.getString("NewCX.remoteDataPrivacy.version")
    // Consent is revoked before any download is started.
    if(isSignificantVersionChange(featureConfigVersion)) {
      dataPrivacySettings.revokeConsent()
    }
    // Each locale is checked independently, so both en and de downloads may be enqueued in one
    // call.
    SupportedLocales.supportedLocales.forEach { locale ->
      if (needsRedownload(locale)) {
        downloadPrivacyPolicy.startDownload(locale)
      }
     }
   }

  /**
   * Stores the new checksum for the given locale in preferences.
   * This is used to detect future changes.
   */
  fun saveChecksum(checksum: String, locale: Locale) {
    // Non-English locales write the de key, mirroring getStoredChecksum.
    if (locale.language == Locale("en").language) {
      preferencesProvider.putString("remote.privacy.policy.checksum.en", checksum)
    } else {
      preferencesProvider.putString("remote.privacy.policy.checksum.de", checksum)
    }
  }
}
