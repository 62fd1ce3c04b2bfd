package app.debugger

/**
 * Debug display mode.
 */
enum class DebugDisplayMode {
    /**
     * Only two modes exist, so a when over this enum needs no else branch.
     */
    TOAST,
    EMBEDDED
}
