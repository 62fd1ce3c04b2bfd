package de.meldalio.smarthomeb2c.alarm.wizard.info;

import java.io.Serializable;

/**
 * The alarm system wizard's answer to an info page: go on to the step it introduces, or go back.
 * Stored in the page's arguments, so it is Serializable.
 */
public interface WizardInfoListener extends Serializable {
    void onForward();

    void onBack();
}
