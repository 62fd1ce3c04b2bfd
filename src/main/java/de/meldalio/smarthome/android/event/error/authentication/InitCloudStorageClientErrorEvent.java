/*
 * Inherits all its state from BaseErrorEvent and adds nothing, so only its class type
 * distinguishes it.
 */
package de.meldalio.smarthome.android.event.error.authentication;

import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;

public class InitCloudStorageClientErrorEvent extends BaseErrorEvent {
}
