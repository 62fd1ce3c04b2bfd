/*
 * Checks that every named class can be found by this class's loader, returning false on the first
 * one that is missing.
 */
package app.utils

import app.logging.Logger2

internal class ClassPathVerifier {

    private val tag = "Core_CoreUtility"

    fun verifyClassesOnPath(classPaths: Array<String>): Boolean {
        return try {
            // Passing false to Class.forName skips static initializers, and the first failure ends
            // the whole check.
            classPaths.forEach { path ->
                Class.forName(path, false, ClassPathVerifier::class.java.classLoader)
            }
            true
        } catch (throwable: Throwable) {
            Logger2.log(1) {
                "$tag verifyClassOnPath() : One of the ${classPaths.contentToString()} not found."
            }
            false
        }
    }
}
