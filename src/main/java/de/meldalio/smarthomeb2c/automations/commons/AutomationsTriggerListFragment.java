/*
 * Abstract subclass of BaseFragment that declares no members of its own.
 */
package de.meldalio.smarthomeb2c.automations.commons;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;

public abstract class AutomationsTriggerListFragment extends BaseFragment {
}
