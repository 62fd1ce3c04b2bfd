/*
 * Asynchronous use case that hands the message and recipient from its parameters to the gateway
 * authorizer. Only failure is handled here: an error event becomes notifyError on the use case's
 * callback.
 */
package app.command2;

import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;

import app.gateway.auth.GatewayAuthorizer;
import app.usecase.AsyncUseCase;

public class SendMessageHandler extends AsyncUseCase<SendMessageHandler.SendMessageParams, Object> {
    private final GatewayAuthorizer stateService;

    public SendMessageHandler(GatewayAuthorizer stateService) {
        this.stateService = stateService;
    }

    @Override
    protected void onExecute(SendMessageParams params) {
        stateService.authorize(params.getMessage(), params.getRecipient(), new GatewayAuthorizer.AuthorizeCallback() {
            @Override
            public void onError(BaseErrorEvent baseErrorEvent) {
                getCallback().notifyError();
            }
        });
    }

    /**
     * Mutable holder whose fields stay null until their setters are called; the values are passed
     * on unchanged.
     */
    public static final class SendMessageParams implements Params {
        private String message;
        private String recipient;

        public String getRecipient() {return recipient;}
        public String getMessage() {return message;}

        public void setRecipient(String rcpt) { recipient = rcpt;}

        public void setMessage(String msg) { message = msg;}
    }

}
