/*
 * Asynchronous use case whose execution ignores its parameters and only asks the gateway
 * authorizer to check the box connection; ClearStateParams carries no data.
 */
package app.command2;

import app.gateway.auth.GatewayAuthorizer;
import app.usecase.AsyncUseCase;

public class ClearStateHandler extends AsyncUseCase<ClearStateHandler.ClearStateParams, Object> {
    private final GatewayAuthorizer stateService;

    public ClearStateHandler(GatewayAuthorizer stateService) {
        this.stateService = stateService;
    }

    @Override
    protected void onExecute(ClearStateHandler.ClearStateParams params) {
        stateService.checkBoxConnection();
    }

    public static final class ClearStateParams implements Params {

    }
}
