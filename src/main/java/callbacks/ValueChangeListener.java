/*
 * Callback interface with one method that receives a single string.
 */
package callbacks;

public interface ValueChangeListener {
    void onValueChanged(String string);
}
