package core

/**
 * Posted on app.core.EventBus when a scene device page is opened for a remote-control trigger;
 * carries the trigger type, the key of the button's assigned actions.
 */
class TriggerEvent(val triggerType: String)
