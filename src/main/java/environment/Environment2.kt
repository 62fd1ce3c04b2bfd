package environment

/**
 * Enum representing the different environments.
 */
enum class Environment2 {
    /**
     * Renaming a constant changes its name() string and what valueOf accepts.
     */
    LIVE,
    TEST,
    DEFAULT,
}
