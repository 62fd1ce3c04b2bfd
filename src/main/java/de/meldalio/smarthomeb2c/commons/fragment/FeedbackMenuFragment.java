/*
 * Feedback menu screen whose survey button opens the survey URL in a web view. Once the view
 * exists, a due survey records the current month in preferences and asks the host activity to load
 * its lorrovia panel; otherwise the survey panel is made visible. The fragment registers itself
 * with the host MainMenuActivity as back key listener on create and clears that on destroy, so the
 * host must be a MainMenuActivity.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

import app.ui.binding.IncludeLinearBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener;
import de.meldalio.smarthomeb2c.commons.util.WebViewNavigator;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class FeedbackMenuFragment extends BaseFragment implements BackKeyListener {

    @Inject
    PreferencesProvider preferencesProvider;
    @Inject
    Utils utils;
    @Inject
    WebViewNavigator webViewNavigator;
    private Toolbar toolbar;
    private Button surveyButton;
    private TextView titleView;
    private View surveyPanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering as back key listener right after injection routes the activity's back key to
        // onBackKeyPressed for this fragment's lifetime.
        BraderoApplication.getInstance().getAppComponent().injectFeedbackMenuFragment(this);
        ((MainMenuActivity) fragmentActivity).setBackKeyListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentFeedbackMenu, container, false);
        IncludeLinearBinding binding = IncludeLinearBinding.bind(view);
        bindViews(binding);
        initListeners();

        return view;
    }

    private void bindViews(IncludeLinearBinding binding) {
        toolbar = binding.headerInclude.toolbar;
        titleView = binding.headerInclude.titleText;

        surveyPanel = binding.contentLayout;
        surveyButton = binding.actionButton;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (utils.getDateTimeUtils().isSurveyDue(false, preferencesProvider)) {
            // Store the current month and open the survey panel
            recordSurveyShown();
        } else {
            surveyPanel.setVisibility(View.VISIBLE);
        }
    }

    private void recordSurveyShown() {
        Date today = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(today);
        int month = c.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so in March the value 2 is passed to getMonthValue, and
        // its result is stored under pref_survey_popup.
        preferencesProvider.putInt("pref_survey_popup", utils.getDateTimeUtils().getMonthValue(month));

        //Open the lorrovia panel
        MainMenuActivity mainMenuActivity = (MainMenuActivity) fragmentActivity;
        mainMenuActivity.loadLorrovia();
    }

    private void onBackClicked(View v) {
        requireActivity().onBackPressed();
    }

    private void onSurveyClicked(View v) {
        // Shows the survey URL resource in a web view on the activity's fragment manager, tagged
        // tag_survey_fragment.
        webViewNavigator.showWebView(fragmentActivity.getSupportFragmentManager(),
                getString(ResourceIds2.surveyUrl),
                "tag_survey_fragment", false);
    }


    private void initListeners() {
        titleView.setText(ResourceIds2.feedbackTitle);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        surveyButton.setOnClickListener(this::onSurveyClicked);
    }

    @Override
    public void onBackKeyPressed() {
        // When the fragment is added and the survey panel is not visible, two back stack entries
        // are popped; otherwise only one is.
        if (isAdded() && surveyPanel.getVisibility() != View.VISIBLE) {
            getParentFragmentManager().popBackStack();
        }
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onDestroy() {
        // After the base teardown, the back key listener is cleared so the activity stops
        // forwarding back presses to this fragment.
        super.onDestroy();
        ((MainMenuActivity) fragmentActivity).setBackKeyListener(null);
    }

}
