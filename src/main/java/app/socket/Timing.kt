/*
 * Two-valued enum whose constants are BEFORE and AFTER.
 */
package app.socket

enum class Timing {
    BEFORE,
    AFTER
}
