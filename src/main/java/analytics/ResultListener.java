/*
 * Callback with separate no-argument signals for success and for failure.
 */
package analytics;

public interface ResultListener {

    void onSuccess();

    void onFailure();
}
