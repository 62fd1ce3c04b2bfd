/*
 * Injection helper for MoEngagePushListener with a single static setter taking an ErrorState; the
 * MembersInjector method cannot be used.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging;

import app.core.ErrorState;

import dagger.MembersInjector;

/**
 * Member injection always throws here; injectDependency sets activityDeque directly.
 */
public final class PushServiceMembersInjector implements MembersInjector<MoEngagePushListener> {

	@Override
	public void injectMembers(MoEngagePushListener instance) {
		throw new IllegalStateException("Injection of instance failed");
	}

	/**
	 * Plain assignment with no null check.
	 */
	public static void injectDependency(MoEngagePushListener instance, ErrorState errorState) {
		instance.activityDeque = errorState;
	}

}
