package de.meldalio.smarthomeb2c.activation.gateway.usecases.account;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;



/**
 * Loads an external user profile from one of two registration APIs and reports on the main thread.
 * Only the latest request delivers a callback.
 */
public class GetExternalUserProfile {

    private static final Logger LOGGER = LoggerFactory.getLogger(GetExternalUserProfile.class);

    private final AuroraRegistrationApi auroraApi;
	private final BraderoRegistrationApi braderoApi;

	private Disposable disposable;

    public GetExternalUserProfile(AuroraRegistrationApi auroraApi, BraderoRegistrationApi braderoApi) {
        this.auroraApi = auroraApi;
		this.braderoApi = braderoApi;
    }

    /**
     * Handles a received external user profile.
     */
    private void handleExternalUserProfile(ExternalUserProfile eup, Listener listener) {

        LOGGER.debug("Received external user profile: " + eup.getId());

        listener.onExternalUserProfileReceived(eup);
    }

    /**
     * Handles error cases.
     */
    private void handleExternalUserProfileError(Throwable throwable, Listener listener) {

        LOGGER.error("Get external user profile error: " + throwable.getMessage());
        listener.onExternalUserProfileError();
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
    
    /**
     * Gets an external user profile by its id from the Aurora registration API.
     * @param eupId external user profile id
     */
	public void getProfile(String eupId, Listener listener) {
		// Passing null as the Bradero id always selects the Aurora API.
		getProfile(eupId, null, listener);
	}

    /**
     * Gets an external user profile by its id, from the Bradero registration API when a
     * Bradero user id is given, else from the Aurora registration API.
     * @param eupId external user profile id
     * @param braderoUserId Bradero user id, may be null or empty
     */
    public void getProfile(String eupId, String braderoUserId, Listener listener) {
        Single<ExternalUserProfile> eupSingle;

        // An empty Bradero id is treated the same as null and selects Aurora.
        if (braderoUserId == null || braderoUserId.isEmpty()) {
            eupSingle = auroraApi.getUserProfileById(eupId);
        } else {
            eupSingle = braderoApi.getUserProfileById(eupId, braderoUserId);
        }

        if (disposable != null) {
            disposable.dispose();
        }

        // The lambda parameter shadows the disposable field and refers only to this subscription.
        disposable = eupSingle.doOnSubscribe(disposable -> LOGGER.debug("getExternalUserProfile(): eupId = " + eupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eup -> handleExternalUserProfile(eup, listener),
                            throwable -> handleExternalUserProfileError(throwable, listener));

    }

    public interface Listener {
    	
    	void onExternalUserProfileError();

    	void onExternalUserProfileReceived(ExternalUserProfile externalUserProfile);
    }
}
