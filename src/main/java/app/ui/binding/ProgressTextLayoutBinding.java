/*
 * Binds a ConstraintLayout-rooted loading layout with a progress bar and three text views, and can
 * also inflate that layout itself. The inflate overloads produce the view from
 * LayoutIds.progress_text_layout and then run bind. bind looks up the four children in order and
 * throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class ProgressTextLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TextView loadingTitle;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView loadingHint;

    private ProgressTextLayoutBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ProgressBar loadingProgress,
        @NonNull TextView loadingTitle,
        @NonNull TextView loadingText,
        @NonNull TextView loadingHint
    ) {
        this.rootView = rootView;
        this.loadingProgress = loadingProgress;
        this.loadingTitle = loadingTitle;
        this.loadingText = loadingText;
        this.loadingHint = loadingHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressTextLayoutBinding bind(@NonNull View rootView) {
        // If the progress bar is found but loadingTitle is not, id is left at
        // ResourceIds.loadingTitle and the message names that resource.
        int id;
        id=ResourceIds.loadingProgress;
        ProgressBar loadingProgress=ViewBindings.findChildViewById(rootView,id);
        if(loadingProgress!=null){
            id=ResourceIds.loadingTitle;
            TextView loadingTitle=ViewBindings.findChildViewById(rootView,id);
            if(loadingTitle!=null){
                id=ResourceIds.loadingText;
                TextView loadingText=ViewBindings.findChildViewById(rootView,id);
                if(loadingText!=null){
                    id=ResourceIds.loadingHint;
                    TextView loadingHint=ViewBindings.findChildViewById(rootView,id);
                    if(loadingHint!=null){
                        return new ProgressTextLayoutBinding((ConstraintLayout) rootView,loadingProgress,loadingTitle,loadingText,loadingHint);
                    }
                }
            }
        }
        String missingId=rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and without attaching, so the returned root carries no layout
     * parameters from any parent.
     */
    @NonNull
    public static ProgressTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,null,false);
    }

    @NonNull
    public static ProgressTextLayoutBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,boolean attachToParent) {
        // The inflater is never asked to attach, so parent only supplies the root's layout
        // parameters; attaching through addView afterwards means bind receives the inflated root
        // rather than the parent that an attaching inflate would return.
        View root=inflater.inflate(LayoutIds.progress_text_layout,parent,false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws
        // NullPointerException.
        if(attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }
}
