/*
 * Contract pairing a file-name test with the MIME type string it yields.
 */
package web.mime

interface MimeType {
  fun matches(fileName: String): Boolean
  fun mimeType(): String
}
