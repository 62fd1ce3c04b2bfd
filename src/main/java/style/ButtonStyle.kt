/*
 * Adds a font size to the background color, and toString prints both.
 */
package style

class ButtonStyle(backgroundColor: String, private val fontSize: Int) : BaseStyle(backgroundColor) {
    override fun toString(): String {
        return "ButtonStyle(fontSize=${fontSize}, backgroundColor=${backgroundColor})"
    }
}
