package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of an included layout whose callers use only its root view. */
public final class HeaderBinding2 implements ViewBinding {
    @NonNull
    private final View rootView;

    private HeaderBinding2(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBinding2 bind(@NonNull View rootView) {
        return new HeaderBinding2(rootView);
    }
}
