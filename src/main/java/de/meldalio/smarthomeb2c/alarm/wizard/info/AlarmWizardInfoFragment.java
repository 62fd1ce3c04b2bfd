/*
 * Shows a fixed info page of the alarm wizard, built from a serializable view model, and reports
 * navigation to a listener. onCreate restores both the model and the listener from the fragment
 * arguments. onCreateView inflates the layout and fills it from the model: the icon, the
 * description, the model's subtitle as the headline, and its title in the page indicator. The
 * action button and the indicator's forward arrow both lead to the listener's onForward. The back
 * arrow calls onBack and then dismisses the dialog held by the injected helper.
 */
package de.meldalio.smarthomeb2c.alarm.wizard.info;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import de.meldalio.smarthomeb2c.alarm.view.TextPageIndicator;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.customfontviews.CustomFontTextView;


/**
 * Static info page of the alarm system wizard, reporting forward or back to its
 * WizardInfoListener.
 */
public class AlarmWizardInfoFragment extends BaseFragment implements MvpView {

    public static final String TAG = AlarmWizardInfoFragment.class.getName();

    private AlarmWizardInfoViewModel model;
    private WizardInfoListener listener;
    private ImageView icon;
    private TextView descriptionText;
    private TextView headlineText;
    private TextPageIndicator pageIndicator;
    private CustomFontTextView actionButton;

    @Inject
    Utils utils;

    /**
     * The arguments carry the listener and model so both survive recreation of the fragment. They
     * are stored as Serializable values under the keys that onCreate reads.
     */
    public static AlarmWizardInfoFragment newInstance(WizardInfoListener listener, AlarmWizardInfoViewModel model) {
        final AlarmWizardInfoFragment fragment = new AlarmWizardInfoFragment();
        final Bundle args = new Bundle();

        args.putSerializable("listener", listener);
        args.putSerializable("model", model);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The utils field stays null until this injection, and dismiss relies on it.
        BraderoApplication.getInstance().getAppComponent().injectAlarmWizardInfoFragment(this);

        final Bundle args = getArguments();
        if (args != null) {
            listener = (WizardInfoListener) args.getSerializable("listener");
            model = (AlarmWizardInfoViewModel) args.getSerializable("model");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the framework adds the returned root
        // itself.
        View root = inflater.inflate(LayoutIds.alarm_wizard_info, container, false);
        findViews(root);
        bindContent();
        return root;
    }

    private void findViews(View root) {
        icon = root.findViewById(ResourceIds.info_icon);
        descriptionText = root.findViewById(ResourceIds.info_description);
        headlineText = root.findViewById(ResourceIds.info_headline);
        pageIndicator = root.findViewById(ResourceIds.page_indicator);
        actionButton = root.findViewById(ResourceIds.action_button);
    }

    private void bindContent() {
        // The model must be non-null by onCreateView, or these calls throw.
        icon.setImageResource(model.getImageResourceId());
        descriptionText.setText(model.getDescription());
        headlineText.setText(model.getSubtitle());
        setupPageIndicator();
        actionButton.setOnClickListener(view -> onActionClick(view));
    }

    private void onActionClick(View view) {
        listener.onForward();
    }

    private void setupPageIndicator() {
        pageIndicator.setTitle(model.getTitle());
        pageIndicator.setActionListener(new InfoPageActionListener());
    }

    private class InfoPageActionListener implements TextPageIndicator.ActionListener {

        @Override
        public void onForwardClicked() {
            notifyAction();
        }

        @Override
        public void onBackClicked() {
            dismiss();
        }

    }

    /**
     * Public, so code holding the fragment can also trigger forward. It does nothing when no
     * listener was passed.
     */
    public void notifyAction() {
        if (listener != null) {
            listener.onForward();
        }
    }

    /**
     * The listener hears onBack before the dialog helper dismisses, and the dismissal happens even
     * when no listener was passed.
     */
    public void dismiss() {
        if (listener != null) {
            listener.onBack();
        }
        utils.getDialogHelper().dismiss();
    }
}
