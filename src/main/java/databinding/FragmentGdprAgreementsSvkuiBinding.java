/*
 * Wraps the GDPR agreements screen, whose only looked-up view is the RecyclerView of agreements.
 * The inflate overloads build the layout and hand its root to bind, which throws if the list is
 * absent, so gdprAgreementsRv is never null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.welvotra.sdks.smartvoicekitwidgets.Layouts;
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds;

/**
 * The GDPR agreements list (fragment_gdpr_agreements_svkui).
 */
public final class FragmentGdprAgreementsSvkuiBinding implements ViewBinding {
    private final View rootView;

    /**
     * The only child view resolved; bind sets no adapter or layout manager on it, so the caller
     * must.
     */
    public final RecyclerView gdprAgreementsRv;

    private FragmentGdprAgreementsSvkuiBinding(View rootView, RecyclerView gdprAgreementsRv) {
        this.rootView = rootView;
        this.gdprAgreementsRv = gdprAgreementsRv;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentGdprAgreementsSvkuiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentGdprAgreementsSvkuiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; added to parent below only when attachToParent is true.
        View root = inflater.inflate(Layouts.fragment_gdpr_agreements_svkui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGdprAgreementsSvkuiBinding bind(@NonNull View rootView) {
        return new FragmentGdprAgreementsSvkuiBinding(rootView,
                required(rootView, ViewIds.gdprAgreementsRv));
    }

    /**
     * findViewById also matches rootView, so a root that itself carries the id would be returned.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
