package app.automationsources;

import inapp.repository.InAppDataSource;

/**
 * A place automations come from: the local registry or the remote networking facade. Both kinds
 * share this type, so bindings keep them apart. It is the InAppDataSource that the automation
 * repository reads and changes.
 */
public interface AutomationSource extends InAppDataSource {
}
