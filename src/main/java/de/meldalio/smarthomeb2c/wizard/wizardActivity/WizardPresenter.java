/*
 * Keeps the wizard's current page index, which starts at 0, and a finished flag in LiveData for
 * WizardActivity. Swipes and the next button both update the same page value.
 */
package de.meldalio.smarthomeb2c.wizard.wizardActivity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dataprivacy.DataPrivacyConsent;
import app.devicemenu.DeviceRepository;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import wizard.WizardPage;

/**
 * Steps through the first-run pages: the next button moves to the following page and, on the last
 * one, ends the wizard.
 */
public class WizardPresenter extends ViewModel {

    private final PreferencesProvider preferences;
    private final DataPrivacyConsent consent;
    private final DeviceRepository devices;

    private final MutableLiveData<Integer> page = new MutableLiveData<>(0);
    private final MutableLiveData<Boolean> finished = new MutableLiveData<>(false);

    public WizardPresenter(PreferencesProvider preferences, DataPrivacyConsent consent, DeviceRepository devices) {
        this.preferences = preferences;
        this.consent = consent;
        this.devices = devices;
    }

    public LiveData<Integer> getPage() {
        return page;
    }

    public LiveData<Boolean> getFinished() {
        return finished;
    }

    /** A swipe moves the page without the button. */
    public void onPageSelected(int position) {
        Integer current = page.getValue();
        // Skipping equal values ends a loop: setting the page moves the pager, and the pager's
        // listener calls back here with the same position.
        if (current == null || current != position) {
            page.setValue(position);
        }
    }

    public void onNextClick() {
        Integer current = page.getValue();
        int position = current == null ? 0 : current;
        // With n WizardPage entries the last index is n - 1. For 3 entries, next moves from 0 to 1
        // to 2, and a further click sets finished instead.
        if (position < WizardPage.values().length - 1) {
            page.setValue(position + 1);
        } else {
            finished.setValue(true);
        }
    }
}
