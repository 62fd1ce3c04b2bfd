/*
 * Maps any file name ending in "woff2" to the font/woff2 type.
 */
package web.mime

class Woff2MimeType : MimeType {
  override fun matches(fileName: String): Boolean {
    return fileName.endsWith("woff2")
  }

  override fun mimeType(): String {
    return "font/woff2"
  }

}
