/*
 * Mutable pair of a string value and an enabled flag; equality and hash use both fields.
 */
package automation.rules;

import java.util.Objects;

public class StateValue {
    private String value;
    private boolean enabled;

    /**
     * Copies both fields; a null source throws NullPointerException.
     */
    public StateValue(StateValue src) {
        value = src.getValue();
        enabled = src.isEnabled();
    }

    /**
     * Only the value is set here, so enabled starts false.
     */
    public StateValue(String v) {
        value = v;
    }

    public String getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean e) {
        enabled = e;
    }

    public void setValue(String v) {
        value = v;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;

        if (this == o) {
            result = true;
        } else if (!(o instanceof StateValue)) {
            result = false;
        } else {
            StateValue t = (StateValue)o;

            if (isEnabled() != t.isEnabled() || !Objects.equals(getValue(), t.getValue())) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[] { getValue(), Boolean.valueOf(isEnabled()) });
    }
}
