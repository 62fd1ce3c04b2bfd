package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of an included layout whose callers use only its root view. */
public final class FooterBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private FooterBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterBinding bind(@NonNull View rootView) {
        return new FooterBinding(rootView);
    }
}
