package app.remote3;

import static org.junit.Assert.assertEquals;

import app.commands.ListItem;
import app.presence.state.PresenceState;
import app.presence.state.PresenceStateRepository;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class WallButtonSceneChoiceTest {

    // A wall button's actions: the scene offered runs the scene by the id the gateway knows it by, under the scene's own name
    @Test
    public void theSceneOfferedForAButtonCarriesTheScenesIdAndShowsItsName() throws Exception {
        KnownUserApp.awaitStart();
        PresenceState evening = new PresenceState(); // as the scene sync stores it: the gateway's id under name, the title under id
        evening.setName("scene-7"); evening.setId("Movie night"); evening.setHomeId("scene_icon_1");
        ((PresenceStateRepository) KnownUserApp.provided("presenceStateRepositoryProvider")).save(evening);
        RemoteButtonViewModel actions = (RemoteButtonViewModel) KnownUserApp.provided("remoteButtonViewModelProvider");

        actions.loadCommandOptions("k1", "PRESS");
        ListItem.Action scene = null;
        for (ListItem item : actions.getCommandsLiveData().getValue())
            if (item instanceof ListItem.Action && "triggerOnScene".equals(((ListItem.Action) item).getCommand())) scene = (ListItem.Action) item;
        assertEquals("scene-7", scene.getSceneId());
        assertEquals("Movie night", scene.getSceneName());
    }
}
