package app.remote.scene

/**
 * Logical grouping state: group membership, master role, slave ids and control
 */
data class LogicalGroupingInfo(
    var isGrouped: Boolean = false,
    var isGroupMaster: Boolean = false,
    var slaveIds: List<String>? = null,
    var controlId: String = ""
)
