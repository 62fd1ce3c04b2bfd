/*
 * Presents a cloud storage login preview: a titled page with the cameras from the passed model, a
 * description and a login button. The model arrives serialized in the arguments and is read in
 * onCreate after injection. onCreateView binds the views and then fills them in turn. The login
 * button opens a web login flow and hands it the fragment's loginResult live data. When a value is
 * posted there, the observer registered in onViewCreated pops the dialog, which is also what the
 * page indicator's back action does.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StringIds;

import app.decoration.DividerDecoration;

import app.camera2.CameraList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.alarm.view.TextPageIndicator;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.button.ProgressButton;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

import javax.inject.Inject;

public class CloudStorageLoginPreviewFragment extends BaseFragment {

    public static final String TAG = CloudStorageLoginPreviewFragment.class.getName();

    @Inject
    CloudStorageSession cloudStorageSession;
    @Inject
    Utils utils;

    private RecyclerView recyclerView;
    private TextPageIndicator pageIndicator;
    private ProgressButton loginButton;
    private CameraList model;
    private CustomFontTextView titleView;
    private CustomFontTextView descriptionView;

    /**
     * Created once with the fragment and handed to the login flow, so the flow has somewhere to
     * post its result; it outlives any single view of this fragment.
     */
    private final MutableLiveData<Boolean> loginResult = new MutableLiveData<>();

    private void bindViews(@NonNull final View view) {
        loginButton = view.findViewById(ResourceIds.loginButton);
        recyclerView = view.findViewById(ResourceIds.cameraListRecyclerView);
        pageIndicator = view.findViewById(ResourceIds.pageIndicator);
        titleView = view.findViewById(ResourceIds.previewTitle);
        descriptionView = view.findViewById(ResourceIds.previewDescription);
    }

    public static CloudStorageLoginPreviewFragment newInstance(final CameraList model) {
        CloudStorageLoginPreviewFragment fragment = new CloudStorageLoginPreviewFragment();

        final Bundle args = new Bundle();
        // The model must be Serializable to be stored in the arguments; onCreate reads it back
        // under the same key.
        args.putSerializable("model", model);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BraderoApplication.getInstance().getServiceComponent().injectCloudStorageLoginPreview(this);

        if (getArguments() != null) {
            // The model is only present when the fragment was created through newInstance;
            // setupRecyclerView reads its cameras.
            model = (CameraList) getArguments().get("model");
        }
    }

    @NonNull
    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.fragment_cloud_storage_login_preview, container, false);
        bindViews(view);
        // Views are bound before setup, because each setup step writes to the bound fields.
        setupViews();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // LiveData keeps its latest value and delivers it to this observer whenever the view
        // lifecycle becomes active.
        loginResult.observe(getViewLifecycleOwner(), result -> {
            onLoginResult(result);
        });
    }

    private void onLoginResult(final Boolean result) {
        // Any result, whether true, false or null, closes the dialog; the value is not inspected.
        utils.getDialogHelper().popDialog();
    }

    private void onLoginButtonClick(final View view) {
        openLogin();
    }

    private void openLogin() {
        utils.getAppScreenNavigator().showCloudStorageLoginWebFlow(fragmentActivity.getSupportFragmentManager(), loginResult);
    }

    private void setupLoginButton() {
        loginButton.setTitle(getString(StringIds.login));
        loginButton.setOnClickListener(v -> {
            onLoginButtonClick(v);
        });
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new CameraListAdapter(model.getCameras()));
        // Nested scrolling lets the list scroll together with an enclosing scroll container, and
        // fixed size tells the RecyclerView that adapter changes do not change its own size.
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);
        final DividerDecoration dividerDecoration = new DividerDecoration(getContext(),
                DrawableIds.listDivider, DrawableIds.listDividerInset);
        recyclerView.addItemDecoration(dividerDecoration);
    }

    private void setupDescription() {
        // The brand name is formatted into both the title and the description strings.
        final String brandName = getString(StringIds.cloudStorageName);
        titleView.setText(getString(StringIds.loginPreviewTitle, brandName));
        descriptionView.setText(getString(StringIds.loginPreviewDescription, brandName));
    }

    private void setupPageIndicator() {
        final String brandName = getString(StringIds.cloudStorageName);
        final String title = getString(StringIds.cloudStorageTitle, brandName);
        pageIndicator.setTitle(title);
        pageIndicator.setActionListener(new PageActionListener());
        pageIndicator.setForwardArrowIconFont("");
    }

    private void setupViews() {
        setupPageIndicator();
        setupLoginButton();
        setupRecyclerView();
        setupDescription();
    }

    private class PageActionListener implements TextPageIndicator.ActionListener {
        @Override
        public void onBackClicked() {
            utils.getDialogHelper().popDialog();
        }

        @Override
        public void onForwardClicked() {
        }
    }
}
