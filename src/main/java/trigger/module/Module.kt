package trigger.module

/**
 * The SDK module a triggered campaign path belongs to; stored by its name.
 */
enum class Module {
    IN_APP
}
