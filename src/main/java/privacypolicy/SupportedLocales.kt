/*
 * Lists the locales whose policy checksums checkForUpdate compares and re-downloads.
 */
package privacypolicy

import java.util.Locale

/**
 * Supported locales
 */
object SupportedLocales {
  /**
   * Each entry needs a matching URL key in PrivacyPolicyDownloader, or startDownload skips it.
   */
  val supportedLocales = listOf(Locale("en"), Locale("de"))
}
