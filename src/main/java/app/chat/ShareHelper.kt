package app.chat

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import java.io.File

/**
 * Shares a conversation entry from its context menu: its text as plain text, or, when it has
 * none, a picture of its view (captured with [captureView], written by [saveBitmap] to the
 * cache "images" folder and handed out through the app's FileProvider).
 */
object ShareHelper {

    private const val IMAGE_FILE_NAME = "shared_entry.png"

    fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        startChooser(context, intent)
    }

    fun shareView(context: Context, view: View) {
        val bitmap = captureView(view) ?: return
        saveBitmap(bitmap, IMAGE_FILE_NAME, context)
        val imageFile = File(File(context.cacheDir, "images"), IMAGE_FILE_NAME)
        if (!imageFile.exists()) {
            return
        }
        val imageUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", imageFile)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, imageUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startChooser(context, intent)
    }

    private fun startChooser(context: Context, intent: Intent) {
        val chooser = Intent.createChooser(intent, null)
        // The adapter's context need not be an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
