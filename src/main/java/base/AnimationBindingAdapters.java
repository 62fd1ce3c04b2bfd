package base;

import android.view.View;

import androidx.lifecycle.LiveData;

/**
 * Binding adapters that show or hide a view from a bound flag.
 */
public final class AnimationBindingAdapters {

    private AnimationBindingAdapters() {
    }

    /**
     * The view is shown while the flag holds true and gone otherwise (also with no flag or no value
     * yet).
     */
    public static void bindLoading(View view, LiveData<Boolean> flag) {
        boolean shown = flag != null && Boolean.TRUE.equals(flag.getValue());
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
