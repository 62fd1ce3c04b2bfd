package download

import privacypolicy.PrivacyPolicyUpdater

/**
 * Work run once at application start: checks whether the offline privacy policy is outdated and
 * enqueues its download; DownloadReceiver installs what the download manager completes.
 */
class StartupHelper(private val privacyPolicyUpdater: PrivacyPolicyUpdater) {

    fun start() {
        privacyPolicyUpdater.checkForUpdate()
    }
}
