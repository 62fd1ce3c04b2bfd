package app.automationsources;

/**
 * A place automations come from: the local registry or the remote networking facade. Both kinds
 * share this type, so bindings keep them apart.
 */
public interface AutomationSource {
}
