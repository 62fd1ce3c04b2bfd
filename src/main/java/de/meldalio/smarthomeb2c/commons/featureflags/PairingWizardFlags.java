/*
 * Holds one flag key for enabling the new pairing wizard.
 */
package de.meldalio.smarthomeb2c.commons.featureflags;

public interface PairingWizardFlags {

	String NEW_PAIRING_WIZARD_ENABLED = "New.PairingWizard.enabled";
}
