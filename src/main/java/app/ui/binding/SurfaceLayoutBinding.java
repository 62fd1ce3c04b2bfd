package app.ui.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a layout holding a single SurfaceView under a RelativeLayout root.
 */
public final class SurfaceLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SurfaceView surface;

    private SurfaceLayoutBinding(@NonNull RelativeLayout rootView, @NonNull SurfaceView surface) {
        this.rootView = rootView;
        this.surface = surface;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SurfaceLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.surfaceLayoutSurface;
            // The only required child; a null result makes bind() throw instead of returning a
            // partial binding.
            SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
            if (surface == null) {
                break missingId;
            }

            // Cast to RelativeLayout runs after the lookup, so a wrong root type fails here with
            // ClassCastException.
            return new SurfaceLayoutBinding((RelativeLayout) rootView, surface);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
