/*
 * Callback for a single "done" action, with no arguments and no result.
 */
package app.remotecontrol2;

public interface OnDoneClickListener {

    void onDoneClicked();
}
