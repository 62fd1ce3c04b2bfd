package heating;

/**
 * Told by the heating settings screen whether the flow that opened it may go on.
 */
public interface HeatingSettingsCallback {
    void onProceed(boolean shouldProceed);
}
