/*
 * Callbacks for a selected string value and for a refresh request.
 */
package app.listeners2;

public interface SelectionListener {

    void onSelected(String value);

    void onRefresh();
}
