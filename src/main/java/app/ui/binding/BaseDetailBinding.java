/*
 * Declares the views shared by bindings of the welcome-recommendations layout and inflates that
 * layout into a binding whose subclass supplies setViewModel. The constructor only stores the
 * views it receives. Both inflate overloads go through ViewDataBinding.inflateInternal and cast
 * its result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceLayouts;
import app.welcome.WelcomeRecommendationsViewModel;

public abstract class BaseDetailBinding extends ViewDataBinding {

    public final InfoTextBinding welcomeRecommendationEmptyHeader;

    public final TextView recommendationdescription;

    public final Button banner;

    public final RecyclerView recommendationList;

    public final ProgressBar loading;

    public final TextView headerBackgroundImage;

    /**
     * Written by ActionDetailBinding.setViewModel and read there in onClick; it stays null until a
     * view model is set.
     */
    protected WelcomeRecommendationsViewModel viewModel;

    protected BaseDetailBinding(Object bindingComponent, View root, int localFieldCount,
            InfoTextBinding includedView, TextView title, Button actionButton,
            RecyclerView list, ProgressBar progress, TextView empty) {
        super(bindingComponent, root, localFieldCount);
        // Parameters land in fields with different names: title goes to recommendationdescription,
        // actionButton to banner and empty to headerBackgroundImage. Subclasses pass views in
        // parameter order.
        this.welcomeRecommendationEmptyHeader = includedView;
        this.recommendationdescription = title;
        this.banner = actionButton;
        this.recommendationList = list;
        this.loading = progress;
        this.headerBackgroundImage = empty;
    }

    public abstract void setViewModel(WelcomeRecommendationsViewModel vm);

    public static BaseDetailBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component registered on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseDetailBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (BaseDetailBinding) ViewDataBinding.inflateInternal(
                inflater, ResourceLayouts.welcome_recommendations_fragment, root, attachToRoot, bindingComponent
        );
    }

}
