package app.automationsources;

import app.automation8.AutomationRule2;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthomeb2c.networking.client.beans.Automation;
import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Automation source backed by the remote networking facade, with one mapper for each direction
 * between the remote model and local automations: app.automation9's maps a rule to the gateway's
 * Automation, app.automation5's maps the gateway's Automation back to a rule.
 */
public class RemoteAutomationSource implements AutomationSource {
    private static final Logger logger = LoggerFactory.getLogger(RemoteAutomationSource.class);

    private final NetworkingFacade networkingFacade;
    private final app.automation9.AutomationMapper2 automationMapper;
    private final app.automation5.AutomationMapper2 ruleMapper;

    public RemoteAutomationSource(NetworkingFacade networkingFacade,
            app.automation9.AutomationMapper2 automationMapper,
            app.automation5.AutomationMapper2 ruleMapper) {
        this.networkingFacade = networkingFacade;
        this.automationMapper = automationMapper;
        this.ruleMapper = ruleMapper;
    }

    /**
     * Creates the automation on the gateway; a refusal gives false.
     */
    @Override
    public boolean addItem(AutomationRule2 item) {
        try {
            return networkingFacade.createAutomation(automationMapper.toAutomation(item));
        } catch (BackendException e) {
            logger.warn("Automation {} was not created", item.getName(), e);
            return false;
        }
    }

    /**
     * Sends the changed automation to the gateway (the edit screen saves an existing automation
     * through this call); a refusal is thrown.
     */
    @Override
    public boolean removeItem(AutomationRule2 item) throws BackendException {
        return networkingFacade.updateAutomation(automationMapper.toAutomation(item));
    }

    /**
     * Deletes the automation on the gateway; a refusal gives false.
     */
    @Override
    public boolean removeById(String id) {
        try {
            return networkingFacade.deleteAutomation(id);
        } catch (BackendException e) {
            logger.warn("Automation {} was not deleted", id, e);
            return false;
        }
    }

    /**
     * Gives the gateway the automations' order, as the local source reorders its registry.
     */
    @Override
    public Completable removeByIds(List<String> ids) {
        return Completable.fromAction(() -> networkingFacade.setAutomationOrder(ids));
    }

    /**
     * The gateway's automations are only changed one by one, so there is nothing to clear.
     */
    @Override
    public void clear() {
    }

    /**
     * The automations the gateway lists at subscription, as rules; a failing call is an error.
     */
    @Override
    public Observable<List<AutomationRule2>> getAllItems() {
        return Observable.fromCallable(networkingFacade::listAutomations)
                .map(automations -> {
                    List<AutomationRule2> rules = new ArrayList<>();
                    for (Automation automation : automations.getAutomations()) {
                        rules.add(ruleMapper.map(automation));
                    }
                    return rules;
                });
    }
}
