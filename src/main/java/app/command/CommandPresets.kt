/*
 * Fixed tag queries that find an item's action by capability. The automation helpers try them in
 * priority order; for example, start falls back from startQuery to startStopQuery to
 * startStopPauseQuery. Program-control queries share capability:control and capability:program,
 * power queries share capability:control and property:powerState, and within each group the
 * queries differ only in their type tag.
 */
package app.command

object CommandPresets {
    val startQuery = CommandQuery(tags = listOf("type:start", "capability:control", "capability:program"))
    val stopQuery = CommandQuery(tags = listOf("type:stop", "capability:control", "capability:program"))
    val pauseQuery = CommandQuery(tags = listOf("type:pause", "capability:control", "capability:program"))
    val startStopQuery = CommandQuery(tags = listOf("type:startStop", "capability:control", "capability:program"))
    val startStopPauseQuery = CommandQuery(tags = listOf("type:startStopPause", "capability:control", "capability:program"))
    val onQuery = CommandQuery(tags = listOf("type:on", "capability:control", "property:powerState"))
    val offQuery = CommandQuery(tags = listOf("type:off", "capability:control", "property:powerState"))
    val onOffQuery = CommandQuery(tags = listOf("type:onOff", "capability:control", "property:powerState"))
    val standbyQuery = CommandQuery(tags = listOf("type:standby", "capability:control", "property:powerState"))
    val onStandbyQuery = CommandQuery(tags = listOf("type:onStandby", "capability:control", "property:powerState"))
}
