/*
 * Callback reporting that the row with this id was selected or deselected.
 */
package app.automation2;

public interface SelectionListener {
    void onSelectionChanged(boolean selected, String rowId);
}
