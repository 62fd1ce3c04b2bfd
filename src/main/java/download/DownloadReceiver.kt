package download

import android.content.BroadcastReceiver

/**
 * Receiver that the application registers for DownloadManager.ACTION_DOWNLOAD_COMPLETE.
 */
abstract class DownloadReceiver : BroadcastReceiver()
