package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;

/** View binding of an included header layout: its root, content and buttons. */
public final class FormFieldBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    // The header's content and buttons, where the included layout holds them; else null.
    public final View headerContent;
    public final View confirmButton;
    public final View closeButton;

    private FormFieldBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.headerContent = rootView.findViewById(ResourceIds.headerContent);
        this.confirmButton = rootView.findViewById(ResourceIds.confirmButton);
        this.closeButton = rootView.findViewById(ResourceIds.closeButton);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FormFieldBinding bind(@NonNull View rootView) {
        return new FormFieldBinding(rootView);
    }
}
