package app.automationsources;

import de.meldalio.networking.NetworkingFacade;

/**
 * Automation source backed by the remote networking facade, with one mapper for each direction
 * between the remote model and local automations.
 */
public class RemoteAutomationSource implements AutomationSource {
    private final NetworkingFacade networkingFacade;
    private final app.automation9.AutomationMapper2 gooToAuto;
    private final app.automation5.AutomationMapper2 autoToGoo;

    public RemoteAutomationSource(NetworkingFacade networkingFacade,
            app.automation9.AutomationMapper2 gooToAuto,
            app.automation5.AutomationMapper2 autoToGoo) {
        this.networkingFacade = networkingFacade;
        this.gooToAuto = gooToAuto;
        this.autoToGoo = autoToGoo;
    }
}
