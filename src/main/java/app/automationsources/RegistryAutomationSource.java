package app.automationsources;

import app.automations.AutomationRegistry;
import inapp.repository.LocalInAppDataSource;

/**
 * Automation source backed by the local registry.
 */
public class RegistryAutomationSource extends LocalInAppDataSource implements AutomationSource {

    public RegistryAutomationSource(AutomationRegistry registry) {
        super(registry);
    }
}
