/*
 * Predicate deciding whether a rule change, old then new, reaches a listener.
 */
package app.automation;

import app.automation8.AutomationRule2;

public interface StateFilter {
  boolean matches(AutomationRule2 item, AutomationRule2 newItem);
}
