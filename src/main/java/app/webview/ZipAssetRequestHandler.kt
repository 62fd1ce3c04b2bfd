package app.webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import java.io.ByteArrayInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import web.mime.MimeType

class ZipAssetRequestHandler(private val zipFile: ZipFile) : RequestHandler {

    private lateinit var mimeMappings: Set<MimeType>

    override fun canHandle(request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        val path = url.removePrefix("file:///")
        return try {
            val entry: ZipEntry? = zipFile.getEntry(path)
            entry != null
        } catch (e: Exception) {
            // Any lookup failure is treated as not handled, so the router tries the next handler.
            false
        }
    }

    override fun handle(request: WebResourceRequest): WebResourceResponse {
        val url = request.url.toString()
        val path = url.removePrefix("file:///")
        val entry = zipFile.getEntry(path)
        val byteArray = zipFile.getInputStream(entry).use { it.readBytes() }

        val mimeType = getMimeType(path)

        return WebResourceResponse(
            mimeType, "UTF-8", 200, "OK",
            mapOf(), ByteArrayInputStream(byteArray)
        )
    }

    /**
     * The first mapping in set iteration order that matches decides the type; a null path or no
     * match gives text/plain.
     */
    private fun getMimeType(filePath: String?): String {
        filePath?.let {
            mimeMappings.forEach { mapping ->
                if (mapping.matches(it)) return mapping.mimeType()
            }
        }
        // Fallback MIME type
        return "text/plain"
    }

    fun setMimeMappings(mimeMappings: Set<MimeType>) {
        this.mimeMappings = mimeMappings
    }
}
