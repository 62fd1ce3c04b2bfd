/*
 * Runs an automation round trip between the repository and a relay that plays the gateway. The
 * relay is given each answer before the call that uses it and hands back the command it received.
 * The two mappers built here turn gateway JSON into AutomationRule2 objects and back, and the
 * repository combines a local registry with the remote side over the relay's facade. The test
 * lists automations, saves the loaded one, sees a refused update end in BackendException, and
 * deletes by id, checking the command name and fields each time.
 */
package app.di7;

import static org.junit.Assert.*;

import analytics.RuleEditor; import android.content.Context; import app.automation.items.AutomationNameGenerator;
import app.automation7.*; import app.automation8.AutomationRule2; import app.automation9.BooleanOperatorMapper;
import app.automations.AutomationRegistry; import app.devicecontrol.handlers.PushActionMapper2; import app.resources.*;
import automation.AutomationValidator; import com.google.gson.JsonObject; import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry; import inapp.repository.*;
import io.reactivex.android.plugins.RxAndroidPlugins; import io.reactivex.schedulers.Schedulers; import java.util.Set;
import org.junit.*; import org.junit.runner.RunWith; import org.robolectric.*; import org.robolectric.annotation.Config; import relay.GatewayRelay;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutomationReachesGatewayTest {
    /**
     * A successful reply with an empty result, used for the create and the delete.
     */
    private static final String OK = "{\"state\": \"ok\", \"result\": {}}";
    /**
     * One automation, a1, whose condition is the home state AWAY and whose single action is a push
     * with the text Bye. The asserts after listing and after saving look for these values.
     */
    private static final String LEAVING = "{\"state\": \"ok\", \"result\": {\"automations\": [{\"automationId\": \"a1\", \"name\": \"Leaving\","
            + " \"enabled\": true, \"automationVersion\": 2, \"entry\": {\"conditionExpression\": {\"expressionType\": \"homeStateExpression\","
            + " \"homeState\": \"AWAY\"}, \"actions\": [{\"actionType\": \"pushAction\", \"text\": \"Bye\"}]}}]}}";

    /**
     * Work sent to the main thread runs on the calling thread, so each blocking call completes in
     * place. restoreMainThread resets the plugin so later tests get the default scheduler.
     */
    @Before public void mainThreadRunsInPlace() { RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline()); }
    @After public void restoreMainThread() { RxAndroidPlugins.reset(); }

    @Test
    public void listedAutomationsAreStoredSavingCreatesAnUpdateRefusedIsAnErrorAndDeletingDeletes() throws Exception {
        // try-with-resources closes the relay even when an assertion fails.
        try (GatewayRelay relay = new GatewayRelay("gw-1")) {
            Context context = RuntimeEnvironment.getApplication();
            AutomationRegistry registry = new AutomationRegistry();
            HomeStrings strings = new StringResources(context);
            RuleEditor rules = new RuleEditor(strings);
            // the graph's two mappers, with the collaborators that a home-state condition and a push action reach
            app.automation5.AutomationMapper2 fromGateway = app.automation5.AutomationMapperFactory.newInstance(new DeviceRegistry(), null,
                    new PushActionMapper2(), null, null, null, BooleanTriggerConverterFactory.newInstance(new BooleanOperatorMapper(), Set.of(),
                    HomeStateTriggerConverterFactory.newInstance(), TemporalExpressionHandlerFactory.newInstance(strings)), new BooleanOperatorMapper(),
                    rules, new AutomationValidator(new AutomationNameGenerator(registry, context), Set.of()), null, Set.of());
            app.automation9.AutomationMapper2 toGateway = app.automation9.AutomationMapperFactory.newInstance(strings, rules, new BooleanOperatorMapper(),
                    Set.of(), Set.of(), Set.of());
            AutomationRepository repository = new AutomationRepository(new LocalInAppDataSource(registry),
                    ProvideRemoteNetworkingFactory.provideInstance(new NetworkingModule2(), relay.facade, toGateway, fromGateway));

            // The answer is queued before the call that consumes it, and nextCommand then returns
            // what the repository sent.
            relay.answer("result", LEAVING);
            repository.fetchAndStoreItems().blockingFirst();
            assertEquals("listAutomations", relay.nextCommand().get("command").getAsString());
            AutomationRule2 leaving = registry.getAutomations().get(0);
            assertEquals("Bye", leaving.getEntryRule().getMessage().getName());

            relay.answer("result", OK);
            // addItem sends createAutomation even for the automation just listed. The asserts
            // check that its name, push text and home state came through both mappers unchanged.
            assertTrue(repository.addItem(leaving).blockingFirst());
            JsonObject created = relay.nextCommand(), entry = created.getAsJsonObject("entry");
            assertEquals("createAutomation", created.get("command").getAsString());
            assertEquals("Leaving", created.get("name").getAsString());
            assertEquals("Bye", entry.getAsJsonArray("actions").get(0).getAsJsonObject().get("text").getAsString());
            assertEquals("AWAY", entry.getAsJsonObject("conditionExpression").get("homeState").getAsString());

            relay.answer("error", "{\"code\": -32000, \"message\": \"gateway busy\"}"); // the edit screen's save of a known automation
            // Here removeItem on a known automation sends updateAutomation. Given the relay's
            // error answer, the stream ends in BackendException.
            repository.removeItem(leaving).test().await().assertError(BackendException.class);
            assertEquals("updateAutomation", relay.nextCommand().get("command").getAsString());

            relay.answer("result", OK);
            // Deleting by id sends deleteAutomation carrying a1 and removes the rule from the
            // local registry, which is checked to be empty afterwards.
            assertTrue(repository.removeItemById("a1").blockingFirst());
            JsonObject deleted = relay.nextCommand();
            assertEquals("deleteAutomation/a1", deleted.get("command").getAsString() + "/" + deleted.get("automationId").getAsString());
            assertTrue(registry.getAutomations().isEmpty());
        }
    }
}
