/*
 * Holds a scenes manager and a utils instance given at construction; the repository interface
 * declares no methods, so this class only keeps these references.
 */
package scenes.repository;

import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

/**
 * Scenes repository backed by the scenes manager.
 */
public class ScenesRepositoryImpl implements ScenesRepository {
    private final ScenesManager scenesManager;
    private final Utils utils;

    public ScenesRepositoryImpl(ScenesManager scenesManager, Utils utils) {
        this.scenesManager = scenesManager;
        this.utils = utils;
    }
}
