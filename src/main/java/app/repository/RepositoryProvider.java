package app.repository;

import app.devices.SceneStore;

/** Hands out the scene store that the remote-control screens read their devices and scenes from. */
public interface RepositoryProvider {

    /** The store, or null where the graph has none. */
    SceneStore getRepository();
}
