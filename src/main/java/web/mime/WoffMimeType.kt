/*
 * Maps names ending in "woff", not "woff2", to font/woff.
 */
package web.mime

class WoffMimeType : MimeType {
  override fun matches(fileName: String): Boolean {
    return fileName.endsWith("woff")
  }

  override fun mimeType(): String {
    return "font/woff"
  }

}
