package app.resources;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * Reads attribute values from the current theme.
 */
public final class ThemeAttributes {

    private ThemeAttributes() {
    }

    /**
     * The resolved value, or null when the theme does not set the attribute.
     */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        return context.getTheme().resolveAttribute(attr, typedValue, true) ? typedValue : null;
    }

    /**
     * Like resolve, but a theme without the attribute is an error naming the component that needs it.
     */
    public static TypedValue resolveRequired(Context context, int attr, String component) {
        TypedValue typedValue = resolve(context, attr);
        if (typedValue == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in the app theme.",
                    component, context.getResources().getResourceName(attr)));
        }
        return typedValue;
    }

    public static TypedValue resolveRequiredForView(View view, int attr) {
        return resolveRequired(view.getContext(), attr, view.getClass().getCanonicalName());
    }
}
