package app.repository;

import app.devices.SceneStore;

/** A RepositoryProvider that always hands out the one store it was built with. */
public class RepositoryHolder implements RepositoryProvider {

    private final SceneStore repository;

    public RepositoryHolder(SceneStore repository) {
        this.repository = repository;
    }

    @Override
    public SceneStore getRepository() {
        return repository;
    }
}
