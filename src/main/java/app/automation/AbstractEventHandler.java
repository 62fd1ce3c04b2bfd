package app.automation;

import app.automation8.AutomationRule2;

/** Consolidated handling during {@link AutomationRule2} changes */
abstract class AbstractEventHandler {

  private final Store store;
  private final EventBus bus;

  /**
   * registerSubscriptions runs before subclass constructors finish, so subclass fields are unset
   * during it.
   */
  public AbstractEventHandler() {
    store = new ObjectStore();
    bus = new EventBusImpl();
    registerSubscriptions();
  }

  /** Subscription setup: subscribe to specific event */
  abstract void registerSubscriptions();

  /**
   * Subscribe to a specific event type
   *
   * @param filter the filter or predicate
   * @param listener callback when fired an event according to the filter
   */
  void subscribe(StateFilter filter, StateListener listener) {
    bus.subscribe(filter, listener);
  }

  /**
   * Publish an update of the {@link AutomationRule2}
   *
   * @param old the previous rule
   * @param newItem the updated rule
   */
  public void publish(AutomationRule2 old, AutomationRule2 newItem) {
    // Dispatch is synchronous: every matching listener runs before this returns.
    bus.dispatch(old, newItem);
  }
}
