/*
 * Chooses between two injected sets of activation paths by a mutable operator string, which starts
 * as "Telekom", so the telekom paths are returned until setOperator stores another value.
 */
package app.activation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivationParamsSelector {

    private static final Logger logger = LoggerFactory.getLogger(ActivationParamsSelector.class);

    private String operator = "Telekom";

    private final ActivationPaths braderoParams;

    private final ActivationPaths telekomParams;

    /**
     * The argument order matters: the first paths serve every operator except "Telekom", and the
     * second serve "Telekom".
     */
    public ActivationParamsSelector(final ActivationPaths braderoParams, final ActivationPaths telekomParams) {
        this.braderoParams = braderoParams;
        this.telekomParams = telekomParams;
    }

    public ActivationPaths getActivationParams() {
        logger.debug("Getting default activation params: " + operator);
        // Only the exact, case-sensitive "Telekom" selects the telekom paths; any other value,
        // null included, selects the bradero ones.
        if ("Telekom".equals(operator)) {
            return this.telekomParams;
        }

        return this.braderoParams;
    }

    /**
     * A new value takes effect on the next getActivationParams call and is not validated.
     */
    public void setOperator(final String operator) {
        logger.debug("Setting new default activation params: " + operator);
        this.operator = operator;
    }

}
