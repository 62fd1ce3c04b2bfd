/*
 * Pairs an app's version name with its numeric version code.
 */
package core.model

internal class AppMeta(
    val versionName: String,
    val versionCode: Int
)
