package scenes.repository;

/**
 * Access to the user's scenes, as bound by the remote control module.
 */
public interface ScenesRepository {
}
