package delays;

import java.io.Serializable;

/**
 * Receives the result of the wizard's delays step. It travels in the fragment's argument bundle,
 * so it is Serializable.
 */
public interface DelaysStepCallback extends Serializable {
    /**
     * The two delays picked on the step, first and second in the order the step shows them.
     */
    void onDelaysChanged(int count, int delay);

    /**
     * The delays were saved; the wizard moves on.
     */
    void onDelaysSaved();
}
