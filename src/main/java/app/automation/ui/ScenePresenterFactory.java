/*
 * Gives public construction of ScenePresenterImpl, whose constructor is package-private, from a
 * scenes manager and string resources.
 */
package app.automation.ui;


import app.resources.StringResources;

import de.meldalio.smarthomeb2c.scenes.ScenesManager;

public final class ScenePresenterFactory {

    public static ScenePresenterImpl newInstance(
            ScenesManager scenesManager, StringResources resources){
        return new ScenePresenterImpl(
                scenesManager,
                resources
        );
    }
}
