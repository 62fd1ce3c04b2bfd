package app.resources;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * Looks up attribute values in a context's theme.
 */
public final class ThemeAttributes {

    private ThemeAttributes() {
    }

    /** The attribute's value in the theme, or null when the theme does not set it. */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        return context.getTheme().resolveAttribute(attr, typedValue, true) ? typedValue : null;
    }

    /** The attribute's value in the theme; a theme that does not set it is an error naming who asked. */
    public static TypedValue resolveRequired(Context context, int attr, String requester) {
        TypedValue typedValue = resolve(context, attr);
        if (typedValue == null) {
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme.",
                    requester, context.getResources().getResourceName(attr)));
        }
        return typedValue;
    }

    public static TypedValue resolveRequiredForView(View view, int attr) {
        return resolveRequired(view.getContext(), attr, view.getClass().getCanonicalName());
    }
}
