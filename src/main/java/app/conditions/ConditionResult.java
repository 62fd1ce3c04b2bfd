package app.conditions;

/**
 * Outcome of a {@link ConditionChecker}: NONE when the scene may be saved, otherwise a result
 * carrying the error code the editor shows (a string resource id, see SceneEditorView.showErrorMessage).
 */
public class ConditionResult {

    public static final ConditionResult NONE = new ConditionResult(0);

    private final int errorCode;

    public ConditionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
