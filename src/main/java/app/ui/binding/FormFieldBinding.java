package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of an included layout whose callers use only its root view. */
public final class FormFieldBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private FormFieldBinding(@NonNull View rootView) {
        this.rootView = rootView;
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
