package de.meldalio.smarthomeb2c.keydevice;

import app.remoteconfig.RemoteConfigCallback;
import app.remoteconfig.RemoteConfigPresenter;
import app.remoteconfig.RemoteConfigView;

import app.resources.LayoutIds;
import resources.ResourceIds;
import resources.StringIds;

import dagger.android.support.AndroidSupportInjection;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import de.meldalio.networking.enums.RemoteConfigType;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.remotedeviceconfig.RemoteButtonConfigView;
import de.meldalio.smarthomeb2c.commons.view.remotedeviceconfig.RemoteConfirmationView;
import de.meldalio.smarthomeb2c.commons.view.remotedeviceconfig.RemoteDeviceStartView;
import de.meldalio.smarthomeb2c.commons.view.remotedeviceconfig.RemoteTakenButtonView;

/**
 * Pairing screen that holds four step views in one container and slides between them as the
 * presenter reports progress.
 */
public class KeyDevicePairingDialog extends BaseFragment implements RemoteConfigView {

    private TextView statusText;
    private ViewGroup buttonContainer;
    private TextView messageText;
    private RemoteConfirmationView confirmationView;
    private RemoteTakenButtonView takenButtonView;
    private RemoteDeviceStartView startView;
    private RemoteButtonConfigView buttonConfigView;

    private String sceneId;
    private String situationId;
    private RemoteConfigType configType;

    private int screenWidth;


    RemoteConfigPresenter presenter;
    Utils utils;

    private RemoteConfigCallback config;

    /**
     * Hides every child so that only the views a step makes visible afterwards are shown.
     */
    private void hideAllChildren() {
        for (int i = 0; i < buttonContainer.getChildCount(); i++) {
            buttonContainer.getChildAt(i).setVisibility(View.GONE);

        }
    }

    private void addButtonConfigView() {
        // A timeout moves the flow forward through the presenter; a retry asks the presenter to
        // start again before resetting the view.
        buttonConfigView = RemoteButtonConfigView.newInstance(fragmentActivity, "", "", new RemoteButtonConfigView.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                presenter.onNextClicked();
            }

            @Override
            public void onRetry(RemoteButtonConfigView view) {
                presenter.onViewReady();
                buttonConfigView.tryAgain();
            }
        });
        buttonContainer.addView(buttonConfigView);
    }

    private void addStartView() {
        startView = new RemoteDeviceStartView(fragmentActivity);
        startView.setOnStartListener(view -> {
            onStartClicked(view);
        });
        buttonContainer.addView(startView);
    }

    private void addConfirmationView() {
        confirmationView = RemoteConfirmationView.newInstance(fragmentActivity, "", "");
        buttonContainer.addView(confirmationView);
    }

    private void addTakenButtonView() {
        takenButtonView = RemoteTakenButtonView.newInstance(fragmentActivity, new RemoteTakenButtonView.OnButtonTakenListener() {
            @Override
            public void onOverrideSelected() {
                presenter.onCancel();
            }

            @Override
            public void onSelectAgainSelected() {
                presenter.onStepChanged();
            }
        });
        buttonContainer.addView(takenButtonView);
    }

    private void onStartClicked(RemoteDeviceStartView startView) {
        startView.setSpinningState(true);
        presenter.onSaveClicked();
    }

    /**
     * Arguments go into the bundle so they survive recreation, but the callback is only held in a
     * field and is lost if the system recreates the fragment.
     */
    public static KeyDevicePairingDialog newInstance(String sceneId, String situationId, RemoteConfigType configType, RemoteConfigCallback config) {
        KeyDevicePairingDialog dialog = new KeyDevicePairingDialog();
        Bundle extras = new Bundle();
        extras.putString("bundle_extra_scene_id", sceneId);
        extras.putString("bundle_extra_situation_id", situationId);
        extras.putSerializable("bundle_extra_config_type", configType);
        dialog.setArguments(extras);
        dialog.setConfig(config);
        return dialog;
    }

    private void setConfig(RemoteConfigCallback config) {
        this.config = config;
    }

    /**
     * Resets to the first step: the start view is put back at offset 0, because an earlier slide
     * may have left it off screen, and the button view goes back to BUTTON_1.
     */
    private void showStartStep() {
        hideAllChildren();
        messageText.setText(StringIds.key_device_pairing_start);
        startView.setVisibility(View.VISIBLE);
        startView.setTranslationX(0);
        startView.setSpinningState(false);
        buttonConfigView.setCurrentStep(RemoteButtonConfigView.Step.BUTTON_1);
    }

    /**
     * Both views stay visible during the slide; the old one leaves to the left while the new one
     * enters from the right, over 500 ms.
     */
    public void slideBetween(View oldView, View newView) {
        hideAllChildren();
        oldView.setVisibility(View.VISIBLE);
        newView.setVisibility(View.VISIBLE);

        ObjectAnimator oldAnimator = ObjectAnimator.ofFloat(oldView, "translationX", 0, -screenWidth);
        ObjectAnimator newAnimator = ObjectAnimator.ofFloat(newView, "translationX", screenWidth, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oldAnimator, newAnimator);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(500);
        animatorSet.start();

        // The 20100 ms timer starts only when the button configuration view is the one coming in.
        if (buttonConfigView == newView) {
            buttonConfigView.startTimer(20100);
        }
    }


    /**
     * The views are added in this order and all of them exist before any presenter callback uses
     * them.
     */
    protected void initViews(View v) {
        statusText = (TextView) v.findViewById(ResourceIds.status_text);
        buttonContainer = (ViewGroup) v.findViewById(ResourceIds.button_container);
        messageText = (TextView) v.findViewById(ResourceIds.message_text);
        // The slide distance is the full display width in pixels, so the off-screen view is fully
        // hidden at either end.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        addStartView();
        addButtonConfigView();
        addConfirmationView();
        addTakenButtonView();

        messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onBackClicked();
            }
        });
    }

    @Override
    public void showLoading() {
        buttonConfigView.animateNextStep();
    }

    @Override
    public void showStep(RemoteButtonConfigView.Step step) {
        // Continues the running timer rather than restarting it, unlike showNextStep.
        slideBetween(takenButtonView,buttonConfigView);
        buttonConfigView.setCurrentStep(step);
        buttonConfigView.continueTimer();
    }

    @Override
    public void showError() {
        showStartStep();
    }

    @Override
    public void showMessage(String messageText) {
        takenButtonView.setSpecificText(messageText);
        slideBetween(buttonConfigView,takenButtonView);
    }

    @Override
    public void hideLoading() {
        statusText.setVisibility(View.GONE);
    }

    @Override
    public void showSuccess() {
        buttonConfigView.animateNextStep();
    }

    @Override
    public void showDialog(String sceneName, String ruleTitle) {
        messageText.setText(StringIds.key_device_pairing_confirmation);
        confirmationView.setDeviceName(sceneName);
        confirmationView.setControlName(ruleTitle);
        slideBetween(buttonConfigView,confirmationView);
    }

    @Override
    public void closeScreen() {
        utils.getDialogHelper().close();
    }

    @Override
    public void setProgress(int number) {
        // Only codes 102 and 101 change the text; any other number shows the status with its
        // previous text.
        if (102 == number) {
            statusText.setText(StringIds.key_device_status_code_102);
        }
        else if(101 == number) {
            statusText.setText(StringIds.key_device_status_code_101);
        }
            statusText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onViewCreated, which uses the presenter.
        AndroidSupportInjection.inject(this);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            sceneId = arguments.getString("bundle_extra_scene_id");
            situationId = arguments.getString("bundle_extra_situation_id");
            configType = (RemoteConfigType) arguments.getSerializable("bundle_extra_config_type");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.dialog_key_device_pairing, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes onViewCreated ran, since buttonConfigView is only created in initViews.
        buttonConfigView.freezeTimer();
        presenter.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is bound before initViews, so configure below is the first call that can drive
        // the step views, and by then they all exist.
        presenter.bindView(this);
        initViews(view);
        presenter.configure(config,sceneId,situationId,configType);
    }

    @Override
    public void showConfirmation(String name, String functionName) {
buttonConfigView.setFunctionNames(name,functionName);
slideBetween(startView,buttonConfigView);
    }

    @Override
    public void showNextStep(RemoteButtonConfigView.Step nextStep) {
        slideBetween(takenButtonView,buttonConfigView);
        buttonConfigView.setCurrentStep(nextStep);
        buttonConfigView.startTimer(20100);
    }
}
