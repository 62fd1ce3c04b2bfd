/*
 * Binds a FrameLayout-rooted layout to its progress bar and also exposes the root as container.
 * bind needs just one child lookup and throws a NullPointerException naming the progress bar's
 * resource when it is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class FrameProgressLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar progressBar;

    private FrameProgressLayoutBinding(
        @NonNull FrameLayout rootView,
        @NonNull FrameLayout container,
        @NonNull ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameProgressLayoutBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a non-FrameLayout root fails with
        // ClassCastException before the progress bar is searched; container and rootView end up as
        // the same object.
        FrameLayout container=(FrameLayout) rootView;
        int id;
        id=ResourceIds.progressBar;
        ProgressBar progressBar=ViewBindings.findChildViewById(rootView,id);
        if(progressBar==null){
            String missingId=rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FrameProgressLayoutBinding((FrameLayout) rootView,container,progressBar);
    }
}
