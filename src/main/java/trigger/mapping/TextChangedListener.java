/*
 * Single callback receiving the current input text when it changes.
 */
package trigger.mapping;

public interface TextChangedListener {
    void onTextChanged(String inputText);
}
