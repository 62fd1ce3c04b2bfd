/*
 * A BaseStyle with no extra fields; toString shows only the color.
 */
package style

class ImageStyle(backgroundColor: String) : BaseStyle(backgroundColor) {
    override fun toString(): String {
        return "ImageStyle(backgroundColor='$backgroundColor')"
    }
}
