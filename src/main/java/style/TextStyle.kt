/*
 * Pairs a background color with a font size for text, and toString prints both.
 */
package style

class TextStyle(backgroundColor: String, private val fontSize: Int) : BaseStyle(backgroundColor) {
    override fun toString(): String {
        return "TextStyle(backgroundColor='$backgroundColor', fontSize=$fontSize)"
    }
}
