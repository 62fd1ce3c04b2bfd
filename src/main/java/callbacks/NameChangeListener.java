/*
 * Callback interface with one method that receives a single string.
 */
package callbacks;

public interface NameChangeListener {
    void onNameChanged(String string);
}
