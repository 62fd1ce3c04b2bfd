/*
 * Packs the configurator's log files into a single zip in app-private storage and offers it
 * through the system share chooser. shareLogfiles runs the steps in order: zipLogfiles writes the
 * archive, FileProvider turns the file into a content URI that other apps can read, and
 * createShareIntent wraps that URI in an ACTION_SEND intent with a fixed subject and body. Each
 * call overwrites the archive at the same path.
 */
package app.logging2

import streams.StreamUtils
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class LogfileSender (private val logbackSdCardLoggerConfigurator: LogConfigurator)
{
    private fun createShareIntent(attachmentUri: Uri): Intent
    {
        val subject = "Acme Living Logfiles"
        val emailText = "Hallo AL Support,\r\n\r\n" +
                "hier die Logfiles meiner App vPI-24.2.0-RC4-34-g6771465d (6.7.8)"

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/zip"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, emailText)
            putExtra(Intent.EXTRA_STREAM, attachmentUri)
        }
        return intent
    }

    private fun zipLogfiles(context: Context): File
    {
        val targetDir = File(context.filesDir, "logfile-zip")
        targetDir.mkdirs()

        val targetFile = File(targetDir, "logfiles.zip")
        // use closes the stream even when copying fails, and closing writes the zip's central
        // directory, without which the archive is unreadable.
        ZipOutputStream(FileOutputStream(targetFile)).use { zipStream ->
            logbackSdCardLoggerConfigurator.getLogfiles().forEach { logfile ->
                zipStream.putNextEntry(ZipEntry(logfile.name))
                // Each entry takes only the file's name, so two log files with the same name would
                // make putNextEntry throw on the second one.
                logfile.inputStream().use { inputStream ->
                    StreamUtils.copy(inputStream, zipStream)
                }
                zipStream.closeEntry()
            }
        }

        return targetFile
    }

    fun shareLogfiles(context: Context)
    {
        val zippedLogs = zipLogfiles(context)
        // The authority must match a FileProvider registered as the package name plus
        // ".fileprovider" whose paths cover the logfile-zip directory, otherwise getUriForFile
        // throws.
        val logUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", zippedLogs)
        context.startActivity(Intent.createChooser(createShareIntent(logUri), "Send logfiles..."))
    }
}
