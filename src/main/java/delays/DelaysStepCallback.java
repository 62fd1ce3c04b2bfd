package delays;

import java.io.Serializable;

/**
 * Answers of the alarm wizard's delays step. Serializable, because the step's fragment keeps it
 * in its arguments.
 */
public interface DelaysStepCallback extends Serializable {

    void onDelaysSaved();

    void onDelaysChanged(int count, int delay);
}
