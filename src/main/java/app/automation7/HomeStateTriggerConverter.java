/*
 * Converts a home-state expression into an enabled state value.
 */
package app.automation7;

import automation.rules.StateValue;
import de.meldalio.smarthomeb2c.networking.client.beans.HomeStateExpression;

public class HomeStateTriggerConverter extends ExpressionConverter<StateValue, HomeStateExpression> {
    @Override
    boolean supportsType(String type) {
        return "homeStateExpression".equals(type);
    }

    @Override
    StateValue convert(HomeStateExpression homeStateExpression) throws NullPointerException {
        // PRESENT gives "home_state_at_home"; any other value, null included, gives
        // "home_state_away".
        StateValue state = new StateValue(homeStateExpression.getHomeState() == HomeStateExpression.HomeStateEnum.PRESENT ? "home_state_at_home" : "home_state_away");
        state.setEnabled(true);
        return state;
    }
}
