/*
 * Maps file names ending in ".js" to application/javascript.
 */
package web.mime

class JsMimeType : MimeType {
  override fun matches(fileName: String): Boolean {
    return fileName.endsWith(".js")
  }

  override fun mimeType(): String {
    return "application/javascript"
  }

}
