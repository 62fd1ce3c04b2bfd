/*
 * Binds the GDPR delete options screen, whose two actions are typed as TextViews rather than
 * Button widgets. inflate builds the layout and passes its root to bind, and bind finds both views
 * and fails on the first missing one, history before account.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welvotra.sdks.smartvoicekitwidgets.Layouts;
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds;

/**
 * The GDPR delete options (fragment_gdpr_delete_agreements_svkui): delete the history, delete the account.
 */
public final class FragmentGdprDeleteAgreementsSvkuiBinding implements ViewBinding {
    private final View rootView;

    /**
     * A Button in the layout would still match this field, since Button extends TextView.
     */
    public final TextView deleteHistoryButton;
    public final TextView deleteAccountButton;

    private FragmentGdprDeleteAgreementsSvkuiBinding(View rootView, TextView deleteHistoryButton, TextView deleteAccountButton) {
        this.rootView = rootView;
        this.deleteHistoryButton = deleteHistoryButton;
        this.deleteAccountButton = deleteAccountButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentGdprDeleteAgreementsSvkuiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentGdprDeleteAgreementsSvkuiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false whatever attachToParent says, so the view is added once,
        // by addView.
        View root = inflater.inflate(Layouts.fragment_gdpr_delete_agreements_svkui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGdprDeleteAgreementsSvkuiBinding bind(@NonNull View rootView) {
        // Lookup order decides which id a failure names: deleteHistoryButton is checked first.
        return new FragmentGdprDeleteAgreementsSvkuiBinding(rootView,
                required(rootView, ViewIds.deleteHistoryButton),
                required(rootView, ViewIds.deleteAccountButton));
    }

    /**
     * Throws rather than returning null, which keeps both fields non-null.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
