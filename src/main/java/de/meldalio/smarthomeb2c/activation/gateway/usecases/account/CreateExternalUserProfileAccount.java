/*
 * Creates a registration account for an external user profile and reports the outcome to a
 * Listener. create posts a body of name, email and password, runs the request on the io scheduler
 * and delivers the reply on the Android main thread. Success goes to onAccountCreated, and
 * failures are sorted by the HTTP error body into onEmailAlreadyRegistered or
 * onAccountCreationError. Only the latest request is kept in disposable, which cancel disposes.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.account;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.errors.HttpErrorHandler;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.errors.HttpErrorResponse;

import io.reactivex.disposables.Disposable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;



/**
 * Creates an account for an external user profile.
 */
public class CreateExternalUserProfileAccount {

    /**
     * Error code in the HTTP error body that marks an email as already registered; it is compared
     * with equals, so case matters.
     */
    private final static String GCP_EMAIL_ALREADY_REGISTERED = "GcpErrorEmailAlreadyRegistered";
    
    private static final Logger LOGGER = LoggerFactory.getLogger(CreateExternalUserProfileAccount.class);

    public CreateExternalUserProfileAccount(AuroraRegistrationApi api) {
        this.api = api;
    }
    
    private final AuroraRegistrationApi api;
    private final HttpErrorHandler httpErrorHandler = new HttpErrorHandler();
    private Disposable disposable;

    private void handleCreateAccountError(Throwable throwable, Listener listener) {

        LOGGER.error("Error when creating account: " + throwable.getMessage());

        HttpErrorResponse errorBody = httpErrorHandler.getHttpErrorResponse(throwable);
        // A failure for which getHttpErrorResponse returns null, or one with any code other than
        // GCP_EMAIL_ALREADY_REGISTERED, counts as a general creation error.
        if (errorBody == null) {
        	listener.onAccountCreationError();
        } else if (GCP_EMAIL_ALREADY_REGISTERED.equals(errorBody.getCode())) {
        	listener.onEmailAlreadyRegistered();
        } else {
        	listener.onAccountCreationError();
        }
    }

    private void handleCreateAccountResponse(ExternalUserProfile.Response response, Listener listener) {

        LOGGER.debug("Created account for user: " + response.getUserId());
        
        listener.onAccountCreated();
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Creates an account at the Aurora registration API for an external user profile.
     */
    public void create(String eupId, String firstName, String lastName, String email,
    		              String password, Listener listener) {

        // Disposing the previous request first means a repeated create reports only to the newest
        // listener.
        if (disposable != null) {
            disposable.dispose();
        }
        // Listener callbacks run on the Android main thread because of observeOn, while the
        // request itself runs on the io scheduler.
        disposable = api.createAccount(eupId, new ExternalUserProfile.Body(firstName, lastName, email, password))
                .doOnSubscribe(disposable -> LOGGER.debug("createExternalUserProfileAccount()"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleCreateAccountResponse(response, listener),
                        throwable -> handleCreateAccountError(throwable, listener));
    }

    public interface Listener {
    	
    	void onAccountCreated();

    	void onAccountCreationError();

    	void onEmailAlreadyRegistered();
    }
}
