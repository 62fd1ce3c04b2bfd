/*
 * Callback interface with one method that receives a single string.
 */
package callbacks;

public interface TextListener {
    void onTextChanged(String string);
}
