/*
 * Global screenshot switch, false by default, changed only through the chainable builder, which
 * stores its lambda's result.
 */
package app.mock

object ScreenshotSettings {

    var areScreenshotEnabled = false
        private set

    fun withAreScreenshotEnabled(areScreenshotEnabled: ScreenshotSettings.() -> Boolean) = apply {
        this.areScreenshotEnabled = areScreenshotEnabled()
    }
}
