package app.factory2;

/**
 * Built anew on every get of ItemFactory; it takes nothing.
 */
public class ServiceConfig {
}
