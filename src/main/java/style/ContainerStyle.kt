/*
 * Holds only a background color and does not extend BaseStyle.
 */
package style

class ContainerStyle(val backgroundColor: String) {
    override fun toString(): String {
        return "ContainerStyle(backgroundColor='$backgroundColor')"
    }
}
