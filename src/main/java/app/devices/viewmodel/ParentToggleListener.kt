package app.devices.viewmodel

/**
 * Callback receiving the parent id of a toggled entry.
 */
interface ParentToggleListener {
    fun onParentToggled(parentId: String)
}
