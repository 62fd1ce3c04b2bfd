/*
 * Shows the last screen of the quick alarm setup, with the installation progress ring drawn full,
 * and ends the setup from either the done button or the back key. Injection and presenter binding
 * happen in onCreate, the views are wired in onCreateView, and the presenter is unbound in
 * onDestroy. Both exits go through finishSetup.
 */
package de.meldalio.smarthomeb2c.alarm.fragment;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import app.alarm2.AnnouncementPresenter;
import app.alarm2.AnnouncementView;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.GridElementDetail;

public class AlarmFastSetupDoneFragment extends BaseFragment implements BackKeyListener, AnnouncementView {

    @Inject
    AnnouncementPresenter presenter;

    @Inject
    Utils utils;

    private View doneButton;

    public static AlarmFastSetupDoneFragment newInstance() {
        return new AlarmFastSetupDoneFragment();
    }

    private void setupClickListeners() {
        doneButton.setOnClickListener(v -> onDoneClicked());

    }

    private void bindViews(View view) {
        GridElementDetail detail = view.findViewById(ResourceIds.g_alarm_installation);
        // 1f is the full value, so the ring always appears complete on this screen.
        detail.setCircularProgressValue(1f);

        doneButton = view.findViewById(ResourceIds.done);

    }

    private void onDoneClicked() {
        finishSetup();
    }

    private void finishSetup() {
        utils.getDialogHelper().dismissAllDialogs();
        // Runs the queued fragment transactions synchronously, so they have taken effect before
        // the presenter is told that setup finished.
        fragmentActivity.getSupportFragmentManager().executePendingTransactions();
        presenter.onSetupFinished();
    }

    /**
     * The back key does not navigate back; it finishes the setup the same way the done button
     * does.
     */
    @Override
    public void onBackKeyPressed() {
        finishSetup();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before bindView, because the presenter field is only filled by it.
        BraderoApplication.getInstance().getSessionComponent().injectFastSetupDone(this);
        presenter.bindView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.fragment_alarm_fast_setup_done, container, false);

        bindViews(v);
        setupClickListeners();
        return v;
    }

    @Override
    public void onDestroy() {
        presenter.unbindView();
        super.onDestroy();
    }
}
