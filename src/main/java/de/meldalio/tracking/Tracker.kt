package de.meldalio.tracking

/**
 * Facade to the specific implementations of a tracker.
 */
abstract class Tracker {

    /**
     * Lazy, so flowFor runs only on first use and then the same flow is reused.
     */
    private val lazyGlobalFlow by lazy { flowFor("__GLOBAL__") }

    abstract fun setEnabled(enabled: Boolean)

    abstract fun flowFor(name: String): Flow

    open fun getGlobalFlow(): Flow = lazyGlobalFlow
}
