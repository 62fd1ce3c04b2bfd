/*
 * Shows app screens and dialogs inside one dialog fragment, the container, which is kept in a
 * static field so every helper instance works on the same one. showFragmentWithOptions creates the
 * container when none is live and checks whether the lock screen is due. It then either adds the
 * fragment at once or queues it and shows the container, whose onStart adds the queued fragments.
 * Each added fragment gets its own layout view and its own back stack entry in the container's
 * child manager. A back press or popDialog removes one such pair, and removing the last one
 * dismisses the whole container. Standalone alert dialogs are built from argument bundles and
 * added directly to a given fragment manager.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dagger.Lazy;

import javax.inject.Inject;

import app.resources.DimenIds;
import app.resources.LayoutIds;
import resources.StringIds;
import feature.flag.FeatureFlagStore;
import feature.flag.RemoteSettingsStore;
import de.meldalio.smarthomeb2c.activation.GatewayActivationActivity;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragment;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragment;
import de.meldalio.smarthomeb2c.commons.fragment.InfoMenuHelpPageFragment;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;

import java.util.List;
import java.util.Stack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DialogHelper {

    /**
     * The tag under which the container is shown and added to the caller's back stack.
     */
    public static final String FRAGMENT_TAG = DialogHelper.class.getName();
    private static final Logger LOG = LoggerFactory.getLogger(DialogHelper.class.getName());

    @Inject
    Lazy<RemoteSettingsStore> lazyDialogState;

    /**
     * The single container shared by all instances. It is null when none is shown, and it is set
     * back to null when the container is popped to empty or dismissed.
     */
    private static ContainerDialogFragment containerFragment;

    DialogHelper() {
    }

    static Logger getLogger() {
        return LOG;
    }

    static ContainerDialogFragment getContainerFragment() {
        return containerFragment;
    }

    static void setContainerFragment(ContainerDialogFragment newContainerFragment) {
        containerFragment = newContainerFragment;
    }

    /**
     * Returns null both when no container exists and when the container is not attached yet, so
     * every caller must handle a missing manager.
     */
    public static FragmentManager getContainerChildManager() {
        if (containerFragment == null || !containerFragment.isAdded()) {
            return null;
        }
        return containerFragment.getChildFragmentManager();
    }

    /**
     * Runs before each fragment is shown. With an empty manager there is no fragment to read an
     * activity from, so no lock screen check happens.
     */
    private void checkActivation(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        // Only the first fragment of the given manager decides whether the lock screen is shown.
        Fragment fragment = fragments.get(0);
        // The Lazy resolves the store only here, the first time a non-empty manager is checked.
        RemoteSettingsStore dialogState = lazyDialogState.get();
        // The lock screen is shown only when an activity is attached and the store says it is due
        // (lock active, not already showing, no recent authentication).
        if (fragment != null && fragment.getActivity() != null &&
                dialogState.shouldLockScreen(fragment.getActivity())) {

            dialogState.showLockScreen(fragment.getActivity());
        }
    }

    /**
     * Goes back one level in the container, or dismisses the container when only one fragment is
     * left. It does nothing when there is no container.
     */
    public void popDialog() {
        if (containerFragment != null) {
            ContainerDialogFragment.popFragment(containerFragment);
        }
    }

    /**
     * Closes the container with every fragment in it, even after state was saved. An
     * IllegalStateException from the dismiss is only logged, so the cleanup below still runs.
     */
    public void dismissDialog() {
        if (containerFragment != null) {
            try {
                containerFragment.dismissAllowingStateLoss();
            } catch (IllegalStateException ex) {
                LOG.error("cannot dismiss fragment", ex);
            }

            // Must run while the static field still points at the container, because it reads the
            // host activity through that field.
            ContainerDialogFragment.clearContainer(containerFragment);
            containerFragment = null;
        }
    }

    /**
     * Always passes transparentBackground as false, so the window is dimmed unless fullScreen is
     * set.
     */
    public void showFragment(final FragmentManager childFragmentManager,
                             final Fragment fragmentToShow, final String tag, boolean fullScreen) {
        showFragmentWithOptions(childFragmentManager, fragmentToShow, tag, fullScreen, false);
    }

    // Callers use these other names for the container's operations.
    public void showFragment(final FragmentManager childFragmentManager, final Fragment fragmentToShow) {
        // Uses the fragment's class name as the tag and a container that is not full screen, so
        // two instances of one class share a tag.
        showFragment(childFragmentManager, fragmentToShow, fragmentToShow.getClass().getName(), false);
    }

    public void show(FragmentManager fragmentManager, Fragment fragment, String tag, boolean fullScreen) {
        showFragment(fragmentManager, fragment, tag, fullScreen);
    }

    public void addFragment(FragmentManager fragmentManager, Fragment fragment, String tag, boolean fullScreen) {
        showFragment(fragmentManager, fragment, tag, fullScreen);
    }

    /**
     * Adds on top like the other show methods; no fragment already in the container is removed.
     */
    public void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String tag, boolean fullScreen) {
        showFragment(fragmentManager, fragment, tag, fullScreen);
    }

    /**
     * navigateBack and dismiss go back one level, while dismissAll, dismissAllDialogs, hideAll and
     * close drop the whole container.
     */
    public void navigateBack() {
        popDialog();
    }

    public void dismiss() {
        popDialog();
    }

    public void dismissAll() {
        dismissDialog();
    }

    public void dismissAllDialogs() {
        dismissDialog();
    }

    public void hideAll() {
        dismissDialog();
    }

    public void close() {
        dismissDialog();
    }

    /**
     * A short hint over the screen in the container that going back leaves it; without an
     * attached container nothing is shown.
     */
    public void showHint() {
        if (containerFragment == null || containerFragment.getContext() == null) {
            return;
        }
        Toast.makeText(containerFragment.getContext(), StringIds.dialog_back_hint, Toast.LENGTH_SHORT).show();
    }

    /**
     * The generic error alert over the screen in the container, for a screen that cannot show its
     * content; without an attached container nothing is shown.
     */
    public void showErrorDialog() {
        // Uses the container's child manager, so the alert appears over the container's content
        // rather than over the caller's screen.
        FragmentManager fragmentManager = getContainerChildManager();
        if (fragmentManager == null) {
            return;
        }
        GenericErrorDialog errorDialog = new GenericErrorDialog();
        Bundle args = new Bundle();
        args.putString("key_title", containerFragment.getString(StringIds.generic_error_title));
        args.putString("key_message", containerFragment.getString(StringIds.generic_error));
        errorDialog.setArguments(args);
        // Not cancelable, so back presses and outside taps do not close it.
        // commitAllowingStateLoss lets the add go through even after state was saved.
        errorDialog.setCancelable(false);
        fragmentManager.beginTransaction().add(errorDialog, "generic_error").commitAllowingStateLoss();
    }

    /** A message with one button; the listener hears which button closed it, under dialogId. */
    public void showInfoDialog(final FragmentManager fragmentManager, final String title, final String message,
                               final GenericDialogListener listener, final int dialogId, final int confirmButtonResId) {
        // Passing 0 as the cancel button id equals Resources.ID_NULL, which GenericDialog treats
        // as no negative button, so only the confirm button appears.
        showGenericDialog(fragmentManager, title, message, listener, dialogId, confirmButtonResId, 0);
    }

    /** A question with a confirm and a cancel button. */
    public void showConfirmationDialog(final FragmentManager fragmentManager, final String title, final String message,
                                       final GenericDialogListener listener, final int dialogId,
                                       final int confirmButtonResId, final int cancelButtonResId) {
        showGenericDialog(fragmentManager, title, message, listener, dialogId, confirmButtonResId, cancelButtonResId);
    }

    public void showGenericDialog(final FragmentManager fragmentManager, final String title, final String message,
                                   final GenericDialogListener listener, final int dialogId,
                                   final int confirmButtonResId, final int cancelButtonResId) {
        // Shown as its own dialog fragment on the given manager, outside the container.
        GenericDialog dialog = new GenericDialog();
        // The listener is kept only in the dialog's field, not in the bundle. GenericDialog
        // ignores button presses while it is null.
        dialog.setListener(listener);
        Bundle args = new Bundle();
        args.putString("key_title", title);
        args.putString("key_message", message);
        args.putInt("key_dialog_id", dialogId);
        args.putInt("key_confirm_btn", confirmButtonResId);
        args.putInt("key_cancel_btn", cancelButtonResId);
        dialog.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag embeds the id: dialogId 7 gives "generic_dialog_7", so dialogs with different
        // ids can be told apart by tag.
        transaction.add(dialog, "generic_dialog_" + dialogId);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The help page at url in the container; without a url the page falls back to the default
     * help page.
     */
    public void showHelpDialog(final FragmentManager fragmentManager, final String url, boolean fullScreen) {
        // Relies on newInstance having set arguments. For a null url, the "url" key is removed
        // rather than left holding null.
        InfoMenuHelpPageFragment fragment = InfoMenuHelpPageFragment.newInstance(url, StringIds.cd);
        if (url == null) {
            fragment.getArguments().remove("url");
        }
        showFragment(fragmentManager, fragment, "info_menu_faq_fragment", fullScreen);
    }

    // Dialog fragments are shown in the same container as any other fragment.
    public void showDialog(final FragmentManager childFragmentManager,
                           final Fragment dialogToShow, final String tag, boolean fullScreen) {
        showFragment(childFragmentManager, dialogToShow, tag, fullScreen);
    }

    /**
     * Every show method in this helper ends up here.
     */
    public void showFragmentWithOptions(final FragmentManager childFragmentManager,
                                        final Fragment fragmentToShow,
                                        final String tag, boolean fullScreen, boolean transparentBackground) {
        // A container that is being removed cannot take new fragments, so a fresh one replaces it.
        // The new container is not injected until its show runs below.
        if (containerFragment == null || containerFragment.isRemoving()) {
            containerFragment = new ContainerDialogFragment();
        }

        // These flags are read when the window is created and when each layout is built. On a
        // container that is already showing, they only change the layout of fragments added from
        // now on.
        containerFragment.setFullScreen(fullScreen);
        containerFragment.setTransparentBackground(transparentBackground);

        // The lock screen check uses the caller's manager, and it runs before the new fragment is
        // added.
        checkActivation(childFragmentManager);
        // started holds between onStart and onStop, so a container already on screen takes the
        // fragment at once.
        if (containerFragment.isStarted(containerFragment)) {
            ContainerDialogFragment.addFragmentNow(containerFragment, fragmentToShow, tag);
        } else {
            // not started yet: the fragment is added in onStart()
            ContainerDialogFragment.queueFragment(containerFragment, fragmentToShow, tag);
            containerFragment.show(childFragmentManager,
                    DialogHelper.FRAGMENT_TAG);
        }
    }

    /**
     * Hosts every shown fragment in its child manager, each in its own layout view stacked in the
     * root view. The back key handling, the window setup and the queue of fragments waiting for
     * onStart all live here.
     */
    public static class ContainerDialogFragment extends AppCompatDialogFragment {
        /**
         * Fragments and tags queued while the container is not started. The two stacks are always
         * pushed and popped together, so each fragment stays paired with its tag.
         */
        private final Stack<Fragment> fragmentStack;
        private final Stack<String> tagStack;
        /**
         * True from onStart until onStop.
         */
        private boolean started;
        @Inject
        SentryHelper sentryHelper;
        @Inject
        LayoutConfiguration layoutConfiguration;
        /**
         * Applies extra window flags when the dialog window is created.
         */
        @Inject
        FeatureFlagStore dialogLazy;
        /**
         * Both flags are set by the helper before show, and they are read by configureWindow and
         * createLayout.
         */
        private boolean transparentBackground;
        private boolean fullScreen;

        public ContainerDialogFragment() {
            this.fragmentStack = new Stack<>();
            this.tagStack = new Stack<>();
        }

        /**
         * These static entry points let the outer helper reach the private instance methods.
         */
        static boolean isStarted(ContainerDialogFragment instance) {
            return instance.started;
        }

        static void addFragmentNow(ContainerDialogFragment instance, Fragment fragment, String tag) {
            instance.addFragment(fragment, tag);
        }

        static void queueFragment(ContainerDialogFragment instance, Fragment fragment, String tag) {
            instance.enqueueFragment(fragment, tag);
        }

        static void popFragment(ContainerDialogFragment instance) {
            instance.popBackStackOrDismiss();
        }

        static void clearContainer(ContainerDialogFragment instance) {
            instance.finishGatewayActivation();
        }

        /**
         * Each fragment gets a fresh layout with a generated id, appended as the last child of the
         * root view. The fragment is placed in that layout with a back stack entry named by its
         * tag. removeLastView relies on this pairing of one view per back stack entry when
         * popping.
         */
        private void addFragment(Fragment fragment, final String tag) {
            if (fragment != null) {
                RelativeLayout mainLayout = createLayout();

                if (getView() != null) {
                    ((ViewGroup) getView()).addView(mainLayout);
                }

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(mainLayout.getId(), fragment, tag);
                transaction.addToBackStack(tag);
                transaction.commitAllowingStateLoss();

                // On a tablet that is not full screen, the new layout stays hidden for 200 ms and
                // is then revealed.
                if (!fullScreen && layoutConfiguration.isTabletLayout()) {
                    hideThenReveal(mainLayout);
                }
            }
        }

        private void enqueueFragment(Fragment fragment, final String tag) {
            fragmentStack.push(fragment);
            tagStack.push(tag);
        }

        /**
         * With more than one child back stack entry, pops one level and removes that entry's
         * layout view. With one or no entries left, it pops the last entry, dismisses the
         * container, finishes the gateway activation screen if that is the host, and clears the
         * static field. Nothing happens unless the shared container exists and is added.
         */
        private void popBackStackOrDismiss() {
            FragmentManager parentFragmentManager = getContainerChildManager();
            if (parentFragmentManager != null) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                if (childFragmentManager.getBackStackEntryCount() > 1) {
                    try {
                        childFragmentManager.popBackStackImmediate();
                        removeLastView();
                    } catch (IllegalStateException ex) {
                        sentryHelper.captureException(ex);
                    }
                } else {
                    try {
                        parentFragmentManager.popBackStackImmediate();
                        dismissAllowingStateLoss();
                    } catch (IllegalStateException ex) {
                        sentryHelper.captureException(ex);
                    }
                    finishGatewayActivation();
                    DialogHelper.setContainerFragment(null);
                }
            }
        }

        /**
         * Sets result 2105 and finishes the host activity, but only when that activity is the
         * gateway activation screen. The activity is read through the static field, so callers run
         * this before clearing that field.
         */
        private void finishGatewayActivation() {
            Activity activity = DialogHelper.getContainerFragment().getActivity();
            if (activity instanceof GatewayActivationActivity) {
                activity.setResult(2105);
                activity.finish();
            }
        }

        /**
         * Phones and full screen tablets get a full size centred layout. Only a tablet that is not
         * full screen gets the fixed width layout with vertical margins.
         */
        private RelativeLayout createLayout() {

            if (!layoutConfiguration.isTabletLayout()) {
                return new CenteredLayout(getActivity());
            }

            if (fullScreen) {
                return new CenteredLayout(getActivity());
            }

            return new MarginCenteredLayout(getActivity());
        }

        /**
         * The last fragment in the child manager's list, or null when the manager holds none.
         */
        private Fragment getTopFragment() {
            List<Fragment> fragmentList = getChildFragmentManager().getFragments();
            if (!fragmentList.isEmpty()) {
                int lastFragment = fragmentList.size() - 1;
                return fragmentList.get(lastFragment);
            }
            return null;
        }

        /**
         * The Handler binds to the current thread's looper. showLayout checks isAdded, so if the
         * container is gone within the 200 ms the layout is left hidden.
         */
        private void hideThenReveal(final RelativeLayout layout) {
            layout.setVisibility(View.GONE);
            Runnable runnable = () -> showLayout(layout);
            Handler handler = new Handler();
            handler.postDelayed(runnable, 200);
        }

        /**
         * Uses the top back stack entry's name as a fragment tag. Only a BaseFragment whose
         * isCancelable returns true counts, and an empty back stack counts as not cancelable.
         */
        private boolean isTopCancelable() {
            if (getChildFragmentManager().getBackStackEntryCount() >= 1) {
                int count = getChildFragmentManager().getBackStackEntryCount() - 1;
                String tag = getChildFragmentManager().getBackStackEntryAt(count).getName();
                Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
                if (fragment instanceof BaseFragment && ((BaseFragment) fragment).isCancelable()) {
                    return true;
                }
            }
            return false;
        }

        private boolean hasAuroraWebviewOnTop() {
            Fragment topFragment = getTopFragment();
            return topFragment instanceof AuroraWebviewFragment &&
                    ((AuroraWebviewFragment) topFragment).isLoaded();
        }

        private void showLayout(RelativeLayout layout) {
            if (isAdded()) {
                layout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Acts only when the back key is released, and then always returns true, so the dialog
         * never handles back itself. The steps run in order: let a loaded web view go back in its
         * history, ignore back on a top fragment that is not cancelable, let a BackKeyListener top
         * fragment take the press, and otherwise pop one level.
         */
        private boolean onBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                // The history step needs the top fragment to be a loaded AuroraWebviewFragment
                // that is also a BraderoWebviewFragment whose goBackIfPossible returns true.
                if (hasAuroraWebviewOnTop()) {
                    final Fragment topFragment = getTopFragment();
                    if (topFragment instanceof BraderoWebviewFragment
                            && ((BraderoWebviewFragment) topFragment).goBackIfPossible()) {
                        return true;
                    }
                }
                if (!isTopCancelable()) {
                    return true;
                }
                ContainerDialogFragment containerFragment = DialogHelper.getContainerFragment();
                if (containerFragment == null) {
                    return true;
                }
                if (!handleBackKey()) {
                    popBackStackOrDismiss();
                }
                return true;
            }
            return false;
        }

        /**
         * Static, so it always reports to the fragment in the shared container, which need not be
         * this instance. The top back stack entry's name is passed to the last fragment in the
         * list when that fragment is a BaseFragment.
         */
        private static void notifyFragmentVisible() {
            if (DialogHelper.getContainerFragment() == null) {
                return;
            }
            FragmentManager fm = DialogHelper.getContainerFragment().getChildFragmentManager();

            if (fm.getBackStackEntryCount() > 0) {

                int count = fm.getBackStackEntryCount() - 1;
                String tag = fm.getBackStackEntryAt(count).getName();
                List<Fragment> fragmentList = fm.getFragments();
                if (!fragmentList.isEmpty()) {
                    int lastFragment = fragmentList.size() - 1;
                    Fragment visibleFragment = fragmentList.get(lastFragment);
                    if (visibleFragment instanceof BaseFragment) {
                        ((BaseFragment) visibleFragment).onFragmentVisible(tag);
                    }
                }
            }
        }

        /**
         * Returns true when the top fragment is a BackKeyListener; that fragment then owns the
         * press, and the container does not pop.
         */
        private boolean handleBackKey() {
            List<Fragment> fragmentList = getChildFragmentManager().getFragments();
            if (!fragmentList.isEmpty()) {
                final int lastFragment = fragmentList.size() - 1;
                final Fragment fragment = fragmentList.get(lastFragment);
                if (fragment instanceof BackKeyListener) {
                    ((BackKeyListener) fragment).onBackKeyPressed();
                    return true;
                }
            }
            return false;
        }

        /**
         * Removes the newest layout view. It is called only when the back stack held more than one
         * entry, so the root has children here.
         */
        private void removeLastView() {
            ViewGroup container = (ViewGroup) getView();
            if (container != null) {
                int count = container.getChildCount();
                container.removeViewAt(count - 1);
            }
        }

        /**
         * The window background is always transparent, so only the content layouts are visible.
         * Dimming is turned off for transparent and full screen containers; otherwise it is left
         * at the theme's value.
         */
        private void configureWindow(final Window window) {
            Drawable background = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(background);

            if (transparentBackground || fullScreen) {
                WindowManager.LayoutParams layout = window.getAttributes();
                layout.dimAmount = 0.0f;
                window.setAttributes(layout);
            }
        }

        public void setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
        }

        public void setTransparentBackground(boolean transparentBackground){
            this.transparentBackground = transparentBackground;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // setStyle has to come before the dialog is created, so it is the first call in
            // onCreate.
            setStyle(STYLE_NO_TITLE, 0);
            super.onCreate(savedInstanceState);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            Dialog dialog = super.onCreateDialog(savedInstanceState);

            // The dialog is made non-cancelable below, so back presses reach the container only
            // through this key listener.
            dialog.setOnKeyListener((di, i, kev) -> onBackKey(di, i, kev));

            final Window window = dialog.getWindow();
            if (window != null) {
                final View decorView = window.getDecorView();
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // stretch the window to full size once, after the first layout pass
                                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                // The listener removes itself first because setLayout starts
                                // another layout pass, which would otherwise call it again.
                                decorView.invalidate();
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        });

                configureWindow(window);
                // Runs after configureWindow, on the same window.
                dialogLazy.applyWindowFlags(window);
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The root holds the stacked layout views added by addFragment. Its minimum height
            // comes from a dimension resource.
            View root = inflater.inflate(LayoutIds.dialogContainer, container, false);
            root.setMinimumHeight(getResources().getDimensionPixelSize(DimenIds.dialogContainerMinHeight));
            return root;
        }

        @Override
        public void onStart() {
            super.onStart();
            // started is set before the queue is drained. The queue pops in reverse order: with A
            // then B queued, B is added first and A ends up on top.
            started = true;
            while (!fragmentStack.empty()) {
                final Fragment fragment = fragmentStack.pop();
                final String tag = tagStack.pop();
                addFragment(fragment, tag);
            }
        }

        @Override
        public void onStop() {
            // Cleared before super.onStop, so fragments shown from now on are queued until the
            // next onStart.
            started = false;
            super.onStop();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Every back stack change in the child manager tells the current top fragment that it
            // is visible.
            getChildFragmentManager().addOnBackStackChangedListener(() -> notifyFragmentVisible());
        }

        @Override
        public void show(FragmentManager manager, String tag) {
            // Injection happens here, not in onCreate. Every container must go through show before
            // its injected fields are used, such as layoutConfiguration in addFragment and
            // sentryHelper in the catch below.
            BraderoApplication.getInstance().getAppComponent().injectContainerDialogFragment(this);
            try {
                FragmentTransaction transaction = manager.beginTransaction();
                // The container goes on the given manager's back stack under the tag, and
                // executePendingTransactions carries out the transaction before show returns.
                transaction.addToBackStack(tag);
                show(transaction, tag);
                manager.executePendingTransactions();
            } catch (IllegalStateException e) {
                sentryHelper.captureExceptionWithMessage(e, "Could not display Dialog - state loss ");
                DialogHelper.getLogger().trace("Could not display Dialog - state loss ", e);
            }
        }

    }

    /**
     * Fills the container and centres its content. The -1 is RelativeLayout's TRUE for the
     * centring rule, and the generated id lets the fragment transaction target this view.
     */
    private static class CenteredLayout extends RelativeLayout {
        public CenteredLayout(Context context) {
            super(context);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

            setLayoutParams(lp);
            setGravity(Gravity.CENTER);
            setId(View.generateViewId());
        }
    }

    /**
     * Takes a fixed width from a dimension resource and the full height minus equal top and bottom
     * margins, and is centred in the container.
     */
    private static class MarginCenteredLayout extends RelativeLayout {
        public MarginCenteredLayout(Context context) {
            super(context);
            int width = (int) getResources().getDimension(DimenIds.dialogContentWidth);

            LayoutParams lp = new LayoutParams((int) width, LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            lp.setMargins(
                    0,
                    (int) getResources().getDimension(DimenIds.dialogVerticalMargin),
                    0,
                    (int) getResources().getDimension(DimenIds.dialogVerticalMargin)
            );

            setLayoutParams(lp);
            setGravity(Gravity.CENTER);
            setId(View.generateViewId());
        }
    }
}
