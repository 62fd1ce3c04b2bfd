package app.belnovio

/**
 * Values a vacuum trigger's MultiState holds. The flags are the attribute names the device and its
 * belnovioExpression carry; the three states are the program states the device reports ("run",
 * "pause") and the "finished" event that the trigger mapper merges into one piped entry.
 */
object DeviceStateKeys {
    const val PRIMARY_STATE = "run"
    const val SECONDARY_STATE = "pause"
    const val TERTIARY_STATE = "finished"

    const val LIFTED = "lifted"
    const val DOCKING_STATION_NOT_FOUND = "dockingStationNotFound"
    const val DUST_BOX_FULL = "dustBoxFull"
    const val STUCK = "stuck"

    /**
     * Added when the dust box is NOT inserted (the expression's dustBoxInserted is false).
     */
    const val DUST_BOX_INSERTED = "dustBoxInserted"

    /**
     * The same value read back: its presence means the box was removed.
     */
    const val DUST_BOX_REMOVED = DUST_BOX_INSERTED
}
