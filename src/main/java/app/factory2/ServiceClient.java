package app.factory2;

/**
 * Built anew on every get of ServiceFactory; it takes nothing.
 */
public class ServiceClient {
}
