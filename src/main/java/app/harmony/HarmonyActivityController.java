/*
 * Sends Harmony activity commands for AV and non-AV devices through NetworkingFacade without
 * blocking the caller. Each public method wraps one networking call in Completable.fromAction, so
 * the call runs only on subscription and any exception it throws goes to the error handler instead
 * of the caller. runCompletable applies the async transformer from Utils, subscribes, and keeps
 * the subscription in a shared CompositeDisposable until dispose() is called.
 */
package app.harmony;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.harmony.device.HarmonyAvDevice;
import app.harmony.device.HarmonyNonAvDevice;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HarmonyActivityController
{
	private static final Logger LOGGER = LoggerFactory.getLogger(HarmonyActivityController.class);

	private final NetworkingFacade networking;
	private final Utils utils;

	/**
	 * Holds every running command; after dispose(), CompositeDisposable disposes each newly added
	 * subscription at once, so commands issued later are cancelled.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();

	public HarmonyActivityController(final NetworkingFacade networking, final Utils utils)
	{
		this.utils = utils;
		this.networking = networking;
	}

	public void turnOffActivity(final HarmonyAvDevice device)
	{
		runCompletable(Completable.fromAction(() -> sendAvActivityOff(device)));
	}

	public void updateNonAvActivityState(final HarmonyNonAvDevice device, final boolean newState)
	{
		runCompletable(Completable.fromAction(() -> updateNonAvActivity(device, newState)));
	}

	public void updateAvActivityWith(final HarmonyAvDevice device, final String activityId)
	{
		runCompletable(Completable.fromAction(() -> updateAvActivity(device, activityId)));
	}

	public void dispose()
	{
		disposables.dispose();
	}

	private void sendAvActivityOff(final HarmonyAvDevice device) throws Exception
	{
		// Turning off reuses the AV activity call, sending the fixed id "-1" where the other path
		// sends a real activity id.
		networking.updateHarmonyAvActivity(device.getUuid(), "-1");
	}

	private void updateNonAvActivity(final HarmonyNonAvDevice device, final boolean newState) throws Exception
	{
		networking.updateHarmonyNonAvActivity(device.getUuid(), newState);
	}

	private void updateAvActivity(final HarmonyAvDevice device, final String activityId) throws Exception
	{
		networking.updateHarmonyAvActivity(device.getUuid(), activityId);
	}

	private void runCompletable(final Completable completableToRun)
	{
		disposables.add(completableToRun.compose(utils.getRxUtils().getAsyncCompletableTransformer())
				.subscribe(this::logTurnOnFinished, this::handleStartError));
	}


	private void logTurnOnFinished()
	{
		LOGGER.debug("Finished turnOnActivity");
	}

	private void handleStartError(final Throwable throwable)
	{
		// Every failed command sends both this fixed message and the exception itself to Sentry.
		utils.getSentryHelper().logMessage(
				"onErrorStartHarmonyActivityCommand");
		utils.getSentryHelper().logException(throwable);
	}
}
