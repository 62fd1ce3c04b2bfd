/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package callbacks;

public interface RefreshListener {
    void onRefresh();
}
