package ui.conversation;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

/**
 * Creates a {@link BlendModeColorFilter} for the given color and blend mode.
 */
public final class ColorFilters {

    /**
     * Returns a new filter on every call; callers that reuse a filter should keep the instance.
     */
    public static BlendModeColorFilter createColorFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }
}
