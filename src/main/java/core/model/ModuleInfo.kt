package core.model

/**
 * A module of the SDK as reported to the backend: its name, its version and whether it is nested
 * inside another module.
 */
data class ModuleInfo(
    val name: String,
    val version: String,
    val isNestedModule: Boolean
)
