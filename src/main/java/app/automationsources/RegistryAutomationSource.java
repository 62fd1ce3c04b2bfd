package app.automationsources;

import app.automations.AutomationRegistry;

/**
 * Automation source backed by the local registry.
 */
public class RegistryAutomationSource implements AutomationSource {
    private final AutomationRegistry registry;

    public RegistryAutomationSource(AutomationRegistry registry) {
        this.registry = registry;
    }
}
