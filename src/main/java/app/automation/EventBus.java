/*
 * Contract for passing a rule's old and new state to filtered subscribers.
 */
package app.automation;

import app.automation8.AutomationRule2;

public interface EventBus {

  void dispatch(AutomationRule2 automationItem, AutomationRule2 newItem);

  void subscribe(StateFilter filter, StateListener listener);
}
