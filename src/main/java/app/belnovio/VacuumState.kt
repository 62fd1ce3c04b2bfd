package app.belnovio

/**
 * Relevant states of the vacuum cleaner itself.
 */
enum class VacuumState {
    /**
     * Order of constants gives each its ordinal; the state mapping matches by name.
     */
    READY,
    CHARGING,
    CLEANING,
    PARKING,
    PAUSED,
    LOST,
    STUCK,
    CONNECTION_LOST,
    DUSTBOX_MISSING,
    DUSTBOX_FULL,
    LIFTED,
    EXPLORING,
    ERROR,
}
