/*
 * Callback run with the old and new rule when its filter matches.
 */
package app.automation;

import app.automation8.AutomationRule2;

public interface StateListener {
  void onStateChanged(AutomationRule2 old, AutomationRule2 newItem);
}
