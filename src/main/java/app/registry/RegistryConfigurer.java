/*
 * Callback that receives a registry of any self type and adds its registrations to it.
 */
package app.registry;

public interface RegistryConfigurer {
    void configure(final Registry<?> registry);
}
