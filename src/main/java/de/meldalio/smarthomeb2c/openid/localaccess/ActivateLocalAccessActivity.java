/*
 * Screen where the user unlocks local access to a gateway box by typing into an input field; it
 * implements BoxView, so the injected BoxPresenter decides which box variant or state is shown by
 * calling the show methods. onCreate inflates the layout, injects the presenter, wires listeners,
 * binds the view and calls retry, and onDestroy unbinds it. Submitting hides the keyboard and
 * hands the typed text to connectTo. The close area finishes without setting a result, while the
 * button shown after success finishes with RESULT_OK.
 */
package de.meldalio.smarthomeb2c.openid.localaccess;

import app.injection.ComponentInjection;
import app.listeners2.SimpleTextWatcher;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.ui.OrientationAwareActivity;
import app.ui.binding.EditTextLayoutBinding;
import app.ui.binding.ScrollBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import localgateway.presenter.BoxPresenter;
import localgateway.presenter.BoxView;

public class ActivateLocalAccessActivity extends OrientationAwareActivity implements BoxView {

    /**
     * Package-private so ActivateLocalAccessMembersInjector in the same package can assign it; it
     * must be set by injectActivity before bindView is called.
     */
    BoxPresenter presenter;

    private ScrollBinding mainBinding;
    private EditTextLayoutBinding contentBinding;

    private void onCloseClicked(View view) {
        finish();
    }

    private void onSubmitClicked(View view) {
        submitPassword();
    }

    /**
     * The retry button restarts the presenter with start, whereas onCreate begins with retry.
     */
    private void onRetryClicked(View view) {
        presenter.start();
    }

    /**
     * Wired to the secondary button, which showAuthorizationSuccess makes visible, and reports
     * RESULT_OK to the caller.
     */
    private void onCancelClicked(View view) {
        finishWithSuccess();
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return onImeAction(actionId);
    }

    // Also resets the box image to its default before applying the visibility.
    private void setStatusVisibility(final int visibility) {
        contentBinding.overlayView.setVisibility(visibility);
        // Callers that show a box overwrite image, tag and visibility afterwards, so this must run
        // before those lines or the default image would replace theirs.
        contentBinding.imageView.setImageResource(DrawableIds.speedport3101Image);
        contentBinding.imageView.setTag("");
        contentBinding.imageView.setVisibility(visibility);
    }

    @Override
    public void showHomebaseBox() {
        contentBinding.hintText.setText(StringIds.homebaseHint);
        contentBinding.titleText.setText(StringIds.homebaseTitle);

        // Hides the overlay and image; the three lines after it then bring the image back with
        // this box's picture and tag.
        setStatusVisibility(View.GONE);

        contentBinding.imageView.setImageResource(DrawableIds.homebaseImage);
        contentBinding.imageView.setTag("qhb1");
        contentBinding.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSpeedportProBox() {
        contentBinding.hintText.setText(StringIds.speedportProHint);
        contentBinding.titleText.setText(StringIds.speedportProTitle);

        setStatusVisibility(View.GONE);

        contentBinding.imageView.setImageResource(DrawableIds.speedportProImage);
        contentBinding.imageView.setTag("spp");
        contentBinding.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSpeedportSmart4TypeBox() {
        contentBinding.hintText.setText(StringIds.speedportSmartHint);
        contentBinding.titleText.setText(StringIds.speedportSmartTitle);

        setStatusVisibility(View.GONE);

        contentBinding.imageView.setImageResource(DrawableIds.speedportSmart4Image);
        contentBinding.imageView.setTag("sps4");
        contentBinding.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLocalAccessFailed() {
        // Brings back the input field and submit button and hides retry and the preloader, leaving
        // texts and image as they were.
        contentBinding.tertiaryButton.setVisibility(View.GONE);
        contentBinding.inputField.setVisibility(View.VISIBLE);
        contentBinding.primaryButton.setVisibility(View.VISIBLE);
        contentBinding.preloader.setVisibility(View.GONE);
    }

    @Override
    public void showAuthorizationSuccess() {
        contentBinding.hintText.setText(StringIds.authorizationSuccessHint);
        contentBinding.titleText.setText(StringIds.authorizationSuccessTitle);
        // Swaps the input stage for the message text and secondary button; the image and input
        // field are hidden.
        contentBinding.primaryButton.setVisibility(View.GONE);
        contentBinding.secondaryButton.setVisibility(View.VISIBLE);
        contentBinding.messageText.setVisibility(View.VISIBLE);
        contentBinding.imageView.setVisibility(View.GONE);
        contentBinding.inputField.setVisibility(View.GONE);
        contentBinding.preloader.setVisibility(View.GONE);
    }

    public void finishWithSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void submitPassword() {
        // The keyboard is hidden first when the service exists; the text is passed even when
        // empty, since the IME done action bypasses the button's non-empty check.
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(contentBinding.inputField.getWindowToken(), 0);
        }
        presenter.connectTo(contentBinding.inputField.getText().toString());
    }

    @Override
    public void showBoxUnknown() {
        contentBinding.hintText.setText(StringIds.unknownBoxHint);
        contentBinding.titleText.setText(StringIds.unknownBoxTitle);

        // Hides both footers; no other show method touches them.
        contentBinding.footerLayout.setVisibility(View.GONE);
        mainBinding.footerView.setVisibility(View.GONE);
    }

    @Override
    public void showSpeedport3101Box() {
        contentBinding.hintText.setText(StringIds.speedport3101Hint);
        contentBinding.titleText.setText(StringIds.speedport3101Title);

        setStatusVisibility(View.GONE);

        contentBinding.imageView.setImageResource(DrawableIds.speedport3101Image);
        // The image is the same as setStatusVisibility's default, but the tag differs from the
        // empty tag it leaves.
        contentBinding.imageView.setTag("qhb2");
        contentBinding.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSpeedportSmart4PlusBox() {
        contentBinding.hintText.setText(StringIds.speedportSmart4PlusHint);
        // Shares the Smart 4 title, image and "sps4" tag with showSpeedportSmart4TypeBox; only the
        // hint differs.
        contentBinding.titleText.setText(StringIds.speedportSmartTitle);

        setStatusVisibility(View.GONE);

        contentBinding.imageView.setImageResource(DrawableIds.speedportSmart4Image);
        contentBinding.imageView.setTag("sps4");
        contentBinding.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUnavailable() {
        contentBinding.hintText.setText(StringIds.unavailableHint);
        contentBinding.titleText.setText(StringIds.unavailableTitle);
        contentBinding.preloader.setVisibility(View.GONE);
        // Unlike showConnectionError, the close icon is shown and the status overlay is left
        // unchanged.
        contentBinding.closeIcon.setVisibility(View.VISIBLE);
        contentBinding.tertiaryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAuthorizationError() {
        // Only marks the input field with an error; all other views keep their state.
        contentBinding.inputField.setError(getResources().getString(StringIds.authorizationError));
    }

    @Override
    public void showConnectionError() {
        contentBinding.hintText.setText(StringIds.connectionErrorHint);
        contentBinding.titleText.setText(StringIds.connectionErrorTitle);
        contentBinding.preloader.setVisibility(View.GONE);
        contentBinding.closeIcon.setVisibility(View.GONE);
        contentBinding.tertiaryButton.setVisibility(View.VISIBLE);

        // Passing VISIBLE shows the overlay together with the default box image.
        setStatusVisibility(View.VISIBLE);
    }

    @Override
    public void showGenericBox() {
        // Reuses the Smart hint and title but with the plain Smart image and "sps" tag.
        contentBinding.hintText.setText(StringIds.speedportSmartHint);
        contentBinding.titleText.setText(StringIds.speedportSmartTitle);

        setStatusVisibility(View.GONE);

        contentBinding.imageView.setImageResource(DrawableIds.speedportSmartImage);
        contentBinding.imageView.setTag("sps");
        contentBinding.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAuthorizing() {
        contentBinding.hintText.setText(StringIds.authorizingHint);
        contentBinding.titleText.setText(StringIds.authorizingTitle);
        contentBinding.preloader.setVisibility(View.VISIBLE);
        contentBinding.closeIcon.setVisibility(View.GONE);
        contentBinding.tertiaryButton.setVisibility(View.GONE);

        // Hides the overlay and the box image while the preloader runs.
        setStatusVisibility(View.GONE);
    }

    // Submits on the keyboard's done action; the event is never reported as consumed.
    public boolean onImeAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitPassword();
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // contentBinding must be set here before bindClickListeners and the text watcher below,
        // which both reach through it.
        mainBinding = ScrollBinding.inflate(getLayoutInflater());
        contentBinding = mainBinding.headerSection;
        setContentView(mainBinding.getRoot());

        // Injection has to precede presenter.bindView further down, which needs the presenter
        // field set.
        ComponentInjection.injectActivity(this);

        bindClickListeners(mainBinding);

        mainBinding.detailSection.titleText.setText(StringIds.localAccessTitle);

        TextView inputField = contentBinding.inputField;
        inputField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                // Keeps the submit button enabled only while the field is non-empty.
                contentBinding.primaryButton.setEnabled(s.toString().length() > 0);
            }
        });
        inputField.setOnEditorActionListener(this::onEditorAction);

        presenter.bindView(this);
        // Binding first lets the presenter's callbacks reach this view when retry starts work.
        presenter.retry();
    }

    private void bindClickListeners(ScrollBinding mainBinding) {
        // A click anywhere on the detail section's root closes the screen.
        mainBinding.detailSection.getRoot().setOnClickListener(this::onCloseClicked);
        contentBinding.primaryButton.setOnClickListener(this::onSubmitClicked);
        contentBinding.tertiaryButton.setOnClickListener(this::onRetryClicked);
        contentBinding.secondaryButton.setOnClickListener(this::onCancelClicked);
    }

    @Override
    public void onDestroy() {
        // Unbinds so the presenter stops calling show methods on this destroyed activity.
        presenter.unbindView();
        super.onDestroy();
    }
}
