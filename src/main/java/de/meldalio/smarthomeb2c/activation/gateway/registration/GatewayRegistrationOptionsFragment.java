/*
 * Lets the user choose how to register a gateway: activate it by QR scan or manual code, start a
 * booking activity, or open a shop page. The gateway id read from the arguments in onCreate is
 * passed on to the manual code entry screen. The fragment also acts as the listener for the
 * activation options bottom sheet. Camera access is requested here before the scanner screen is
 * shown.
 */
package de.meldalio.smarthomeb2c.activation.gateway.registration;

import dagger.android.support.AndroidSupportInjection;
import resources.R;

import app.ui.binding.ButtonBarBinding;

import navigation.FragmentBackHandler;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingActivity;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;

import javax.inject.Inject;

public class GatewayRegistrationOptionsFragment extends BaseFragment implements
        ActivationOptionsBottomDialog.ActivationOptionsListener, FragmentBackHandler {

    private ButtonBarBinding binding;
    private String gatewayId;

    @Inject
    AppScreenNavigator navigator;

    @Inject
    WebUtils webUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidSupportInjection.inject(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Remains null when no arguments were set, and the manual entry screen then receives
            // null.
            gatewayId = arguments.getString("gateway_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_registration_options, container, false);
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = ButtonBarBinding.bind(view);

        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        showTitle();
    }

    /**
     * Pops the activity-level back stack, not the parent fragment manager used for forward
     * navigation, and returns true.
     */
    @Override
    public boolean onBackPressed() {
        fragmentActivity.getSupportFragmentManager().popBackStack();
        return true;
    }

    private boolean hasCamera() {
        // Checks only the package manager's camera feature flag, not the camera permission.
        return fragmentActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    private void initListeners() {
        binding.firstButton.setOnClickListener(v -> startQrOrManual());

        binding.thirdButton.setOnClickListener(v -> webUtils.openUrl(fragmentActivity, getString(R.string.PARTNER_NO_GATEWAY_SHOP)));

        binding.secondButton.setOnClickListener(v -> {
            Intent intent = new Intent(fragmentActivity, StartBasicBookingActivity.class);
            startActivityForResult(intent, 1000);
        });
    }

    /**
     * Runs on each resume, so the title is set again whenever this screen returns to the
     * foreground; the title view may be absent, hence the null check.
     */
    private void showTitle() {
        TextView title = fragmentActivity.findViewById(R.id.tv_actionbar_title);
        if(title != null) {
            title.setText(R.string.title__smarthome_productname);
        }
    }

    /**
     * Without a camera, the options sheet is skipped and manual code entry opens directly with
     * gatewayId.
     */
    void startQrOrManual() {
        if (hasCamera()) {
            navigator.showActivationOptions(getParentFragmentManager(), this);
        } else {
            navigator.showEnterActivationCodeSimple(getParentFragmentManager(), gatewayId);
        }
    }

    @Override
    public void onCameraSelected() {
        Activity activity = fragmentActivity;
        int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        // Both branches open the scanner. When the permission is missing, it is first requested
        // with code 2345, and the scanner checks the permission again once its surface is ready.
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.CAMERA}, 2345);

            navigator.showGatewayQrScanner(getParentFragmentManager());
        } else {
            navigator.showGatewayQrScanner(getParentFragmentManager());
        }
    }

    @Override
    protected void handlePermissionGrantedResult(String[] permissions) {
        super.handlePermissionGrantedResult(permissions);
        // After the base class's handling, shows the QR scanner through the parent fragment
        // manager.
        navigator.showGatewayQrScanner(getParentFragmentManager());
    }

    @Override
    public void onManualSelected() {
        navigator.showEnterActivationCodeSimple(getParentFragmentManager(), gatewayId);
    }
}
