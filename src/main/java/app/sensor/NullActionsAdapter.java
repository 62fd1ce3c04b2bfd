package app.sensor;

import org.json.JSONArray;

/** Stands in for the thermostat view while none is bound to a SensorPresenter. */
class NullActionsAdapter implements ActionsAdapter {
    @Override
    public float getCurrentValue() {
        return 0f;
    }

    @Override
    public void onLevelChanged(float value) {
    }

    @Override
    public void showValueText(String value) {
    }

    @Override
    public void addRecentValues(JSONArray recentValues) {
    }

    @Override
    public void onStepSelected(int id) {
    }

    @Override
    public void showRefreshButton() {
    }
}
