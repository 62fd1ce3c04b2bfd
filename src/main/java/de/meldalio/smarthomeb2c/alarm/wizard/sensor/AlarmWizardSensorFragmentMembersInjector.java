/*
 * Fills the fragment's two injected fields from providers. injectMembers calls each provider's get
 * once and assigns the result, while the static injectPresenter and injectUtils set one field
 * each. The fields are package-private, so these direct assignments only compile from within the
 * same package.
 */
package de.meldalio.smarthomeb2c.alarm.wizard.sensor;

import dagger.MembersInjector;

import app.alarm5.AlarmPresenter;
import app.alarm5.AlarmView2;

import de.meldalio.smarthomeb2c.commons.util.Utils;

import javax.inject.Provider;

public final class AlarmWizardSensorFragmentMembersInjector implements MembersInjector<AlarmWizardSensorFragment> {

    private final Provider<AlarmPresenter<AlarmView2>> presenterProvider;
    private final Provider<Utils> utilsProvider;

    public AlarmWizardSensorFragmentMembersInjector(Provider<AlarmPresenter<AlarmView2>> presenterProvider, Provider<Utils> utilsProvider) {
        this.presenterProvider = presenterProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public void injectMembers(AlarmWizardSensorFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectUtils(instance, utilsProvider.get());
    }

    public static void injectPresenter(AlarmWizardSensorFragment instance, AlarmPresenter<AlarmView2> presenter) {
        instance.presenter = presenter;
    }

    public static void injectUtils(AlarmWizardSensorFragment instance, Utils utils) {
        instance.utils = utils;
    }

}
