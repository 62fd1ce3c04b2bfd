package app.repository;

import app.devices.SceneStore;

/** A RepositoryProvider without a store: callers that get null skip their scene work. */
public class NullRepositoryProvider implements RepositoryProvider {

    @Override
    public SceneStore getRepository() {
        return null;
    }
}
