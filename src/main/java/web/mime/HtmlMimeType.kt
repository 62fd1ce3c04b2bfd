/*
 * Maps file names ending in ".html" to the text/html type.
 */
package web.mime

class HtmlMimeType : MimeType {
  override fun matches(fileName: String): Boolean {
    return fileName.endsWith(".html")
  }

  override fun mimeType(): String {
    return "text/html"
  }

}
