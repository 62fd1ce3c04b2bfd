package app.devicecontrol.handlers;

import de.meldalio.smarthomeb2c.networking.client.beans.PushAction;
import remotecontrol.settings.NamedToggle;

/**
 * Maps a rule's push action to the rule's message: the name holds the push text and the flag is
 * set, since the server only sends the push actions that are switched on (the reverse of the
 * automation mapper's toPushAction). A push action without text gives null.
 */
public class PushActionMapper2 {

    public PushActionMapper2() {
    }

    public NamedToggle map(PushAction pushAction) {
        if (pushAction.getText() == null) {
            return null;
        }
        NamedToggle message = new NamedToggle();
        message.setName(pushAction.getText());
        message.setFlag(true);
        return message;
    }
}
