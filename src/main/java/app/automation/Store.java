package app.automation;

/**
 * Storage that an event handler keeps for the rules it watches.
 */
interface Store {
}
