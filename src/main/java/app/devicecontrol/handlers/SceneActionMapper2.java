package app.devicecontrol.handlers;

import de.meldalio.smarthomeb2c.networking.client.beans.SceneAction;
import remotecontrol.settings.EndpointConfig;

/**
 * Maps between a rule's scene action and the scene's endpoint config: the label holds the scene
 * id and the address "ON" or "OFF" (the reverse of the automation mapper's toSceneAction).
 */
public class SceneActionMapper2 {

    public SceneActionMapper2() {
    }

    public EndpointConfig map(SceneAction sceneAction) {
        String address = sceneAction.getAction() == SceneAction.ActionEnum.TRIGGERON ? "ON" : "OFF";
        return new EndpointConfig(sceneAction.getSceneId(), address, true);
    }

    /** A copy, so the caller's rule does not share the config with the one it came from. */
    public EndpointConfig copyConfig(EndpointConfig config) {
        return new EndpointConfig(config);
    }

    public EndpointConfig convert(EndpointConfig config) {
        return copyConfig(config);
    }
}
