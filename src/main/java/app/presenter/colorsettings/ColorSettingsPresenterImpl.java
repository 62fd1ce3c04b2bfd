/*
 * Drives a two-step settings flow: selecting a setting shows a proposed name, and entering a name
 * shows the settings. On non-tablet layouts, entering a name also shows the next step.
 * useAlternate, set by onSettingSelected, picks the rule and is later passed to the view by
 * onNameEntered, so selection should come first; otherwise false is sent. The tablet flag, fixed
 * at construction, makes onContinue show continue instead of next.
 */
package app.presenter.colorsettings;

import analytics.HomeStateManager;

import app.automation8.AutomationBaseRule;
import app.automation8.AutomationRule2;
import app.resources.StringResources;

import remotecontrol.settings.NamedToggle;

import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class ColorSettingsPresenterImpl extends BasePresenter<ColorSettingsView> implements ColorSettingsPresenter {

    private HomeStateManager settingsRepository;
    private Utils utils;

    private boolean showAdvanced;
    private boolean useAlternate;

    ColorSettingsPresenterImpl(HomeStateManager settingsRepository, Utils utils, LayoutConfiguration layoutConfiguration) {
        this.settingsRepository = settingsRepository;
        this.utils = utils;
        // Read once; later layout changes do not affect this presenter.
        this.showAdvanced = layoutConfiguration.isTabletLayout();
    }

    @Override
    protected ColorSettingsView nullView() {
        return new ColorSettingsView() {
            @Override
            public void showName(String s) {

            }

            @Override
            public void showSettings(String automationA, boolean currentA) {

            }

            @Override
            public void showNext() {

            }

            @Override
            public void showContinue() {

            }
        };
    }

    @Override
    public void onContinue() {
        if (showAdvanced) {
            view().showContinue();
        } else {
            view().showNext();
        }
    }

    @Override
    public void onSettingSelected(String selection, boolean isActionSelection) {
        useAlternate = isActionSelection;

        AutomationRule2 state = settingsRepository.getState();
        AutomationBaseRule rule;

        // True selects the base rule, false the entry rule.
        if (useAlternate) {
            rule = state.getBaseRule();
        } else {
            rule = state.getEntryRule();
        }

        NamedToggle namedToggle;
        // A missing rule gets a new NamedToggle, so the name fallback below still runs.
        if (rule != null) {
            namedToggle = rule.getMessage();
        } else {
            namedToggle = new NamedToggle();
        }

        String key = StringResources.getStringByResourceName(state.getDescription());
        // Falls back to the resolved description string when the toggle or its name is null or
        // empty. For example, a name of "" shows the description text.
        String name = (namedToggle != null && namedToggle.getName() != null && !namedToggle.getName().isEmpty()) ? namedToggle.getName() : key;

        view().showName(name);
    }

    @Override
    public void onNameEntered(String name) {
        AutomationRule2 state = settingsRepository.getState();

        // name must not be null, since isEmpty would throw; an empty entry is replaced by the
        // description string.
        if (name.isEmpty()) {
            name = StringResources.getStringByResourceName(state.getDescription());
        }

        view().showSettings(name, useAlternate);

        // On tablet layouts nothing more happens here; there onContinue shows continue instead of
        // next.
        if (!showAdvanced) {
            view().showNext();
        }
    }
}
