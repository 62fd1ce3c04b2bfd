package de.meldalio.smarthomeb2c.commons

/**
 * Contains different states of the version check
 */
enum class ChangeType {
    /**
     * The constants are listed from no change to the largest change.
     */
    NO_CHANGE, PATCH_CHANGE, MINOR_CHANGE, MAJOR_CHANGE
}
