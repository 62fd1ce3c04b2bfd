package app.automation;

import app.automation8.AutomationRule2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Simplistic event bus implementation for subscribing and passing an item change to the subscribers
 *
 * <p>A filter can be applied to restrict the subscription
 */
public class EventBusImpl implements EventBus {

  /**
   * Keeps subscription order; dispatch walks this list, so listeners fire in subscription order.
   */
  private final List<StateFilter> filters = new ArrayList<>();
  /**
   * Keyed by the filter object, so subscribing the same filter again replaces its listener while
   * the list gains a duplicate, and that listener then fires once per duplicate.
   */
  private final HashMap<Object, StateListener> listeners = new HashMap<>();

  @Override
  public void dispatch(AutomationRule2 old, AutomationRule2 newItem) {
    for (StateFilter filter : filters) {
      if (filter.matches(old, newItem)) {
        StateListener listener = listeners.get(filter);
        if (listener != null) {
          listener.onStateChanged(old, newItem);
        }
      }
    }
  }

  @Override
  public void subscribe(StateFilter filter, StateListener listener) {
    filters.add(filter);
    listeners.put(filter, listener);
  }
}
