/*
 * Maps file names ending in ".css" to the text/css type.
 */
package web.mime

class CssMimeType : MimeType {
  override fun matches(fileName: String): Boolean {
    return fileName.endsWith(".css")
  }

  override fun mimeType(): String {
    return "text/css"
  }

}
