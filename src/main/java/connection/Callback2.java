/*
 * Single-method callback that signals some operation has finished.
 */
package connection;

public interface Callback2 {
    void onCompleted();
}
