package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class for a layout whose root is a {@link RecyclerView}.
 */
@SuppressWarnings("ALL")
public final class RecyclerViewBinding2 implements ViewBinding {
    @NonNull
    private final RecyclerView root;

    @NonNull
    public final RecyclerView list;

    private RecyclerViewBinding2(
            @NonNull RecyclerView root,
            @NonNull RecyclerView list
    ) {
        this.root = root;
        this.list = list;
    }

    /**
     * Gets the root layout for this {@link RecyclerView}.
     */
    @Override
    @NonNull
    public RecyclerView getRoot() {
        return root;
    }

    /**
     * Returns a new instance of {@link RecyclerViewBinding2}
     * for the given view. It is assumed that the given view is an
     * {@link RecyclerView}
     *
     * @param rootView the root view of the layout
     * @return a new instance
     * @throws NullPointerException if {@code rootView} is null
     */
    @NonNull
    public static RecyclerViewBinding2 bind(@NonNull View rootView) {
        // Explicit check because the @NonNull annotation is not enforced at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Views without IDs
        RecyclerView list = (RecyclerView) rootView;
        // The same view is passed as root and list, so both fields reference one RecyclerView.
        return new RecyclerViewBinding2(list, list);
    }
}
