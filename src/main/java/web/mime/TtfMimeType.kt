/*
 * Maps any file name ending in "ttf" to the font/ttf type.
 */
package web.mime

class TtfMimeType : MimeType {
  override fun matches(fileName: String): Boolean {
    return fileName.endsWith("ttf")
  }

  override fun mimeType(): String {
    return "font/ttf"
  }

}
