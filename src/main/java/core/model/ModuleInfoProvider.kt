package core.model

/**
 * Implemented by an optional module's handler so that the core can list the modules in use.
 */
interface ModuleInfoProvider {
    fun getModuleInfo(): List<ModuleInfo>
}
