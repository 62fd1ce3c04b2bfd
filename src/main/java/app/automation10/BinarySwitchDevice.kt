package app.automation10

/**
 * A device that switches between two states.
 */
interface BinarySwitchDevice : Device2
