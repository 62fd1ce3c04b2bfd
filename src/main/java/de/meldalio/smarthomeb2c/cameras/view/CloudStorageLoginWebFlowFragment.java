package de.meldalio.smarthomeb2c.cameras.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.camera2.CameraPresenter;
import app.camera2.CameraView;

import de.meldalio.smarthomeb2c.cloud.authentication.webflow.view.MagentaCloudWebLoginActivity;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

import javax.inject.Inject;

/**
 * Signs in to the cloud storage through its web login (MagentaCloudWebLoginActivity) and posts the
 * outcome to the token LiveData its opener handed over: true when the login ended with a token.
 */
public class CloudStorageLoginWebFlowFragment extends BaseFragment {

    public static final String TAG = CloudStorageLoginWebFlowFragment.class.getName();

    /** The result codes MagentaCloudWebLoginActivity ends with. */
    private static final int RESULT_LOGGED_IN = 10;
    private static final int REQUEST_WEB_LOGIN = 4711;

    @Inject
    DialogHelper dialogHelper;
    @Inject
    CameraPresenter<CameraView> webFlowPresenter;
    @Inject
    WebUtils webUtils;

    private MutableLiveData<Boolean> hasTokenLiveData;

    public void setHasTokenLiveData(MutableLiveData<Boolean> hasTokenLiveData) {
        this.hasTokenLiveData = hasTokenLiveData;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getServiceComponent().injectCloudStorageLoginWebFlow(this);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(requireContext(), MagentaCloudWebLoginActivity.class), REQUEST_WEB_LOGIN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(new ProgressBar(inflater.getContext()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_WEB_LOGIN) {
            return;
        }
        if (hasTokenLiveData != null) {
            hasTokenLiveData.setValue(resultCode == RESULT_LOGGED_IN);
        }
        dialogHelper.dismissDialog();
    }
}
