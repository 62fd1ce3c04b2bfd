package app.devicecontrol.handlers;

/**
 * Turns an automation action into the device model that shows what the action will do, or null
 * when the action is not one this mapper handles.
 */
public abstract class ActionDispatcherBase<A, D> {

  public abstract D toRemoteControl(A action);
}
