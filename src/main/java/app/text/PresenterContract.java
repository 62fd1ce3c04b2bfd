package app.text;

/**
 * The type StringIntPair is handed on as; it asks for no members.
 */
public interface PresenterContract {
}
