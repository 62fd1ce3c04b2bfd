/*
 * Binds the settings panel's ConstraintLayout root to eight required children, three of which are
 * passed on to nested bindings: ToolbarBinding, RadioGroupBinding and ActorSliderBinding. bind
 * looks the children up in a fixed order and throws a NullPointerException naming the first
 * missing id, so callers get either a complete binding or an exception. The root itself is exposed
 * both through getRoot and as footerLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

/**
 * ViewBinding for the settings panel layout.
 */
public final class SettingsPanelBinding implements ViewBinding {
    /**
     * Same view as footerLayout, kept private behind getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding titleBar;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final FrameLayout badgeFrame;

    /**
     * A separate child found by the content_layout id, unlike footerLayout, which is the root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /** The root layout itself. */
    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Nested binding over the radio_group child, with its three options already resolved.
     */
    @NonNull
    public final RadioGroupBinding radioGroup;

    @NonNull
    public final ActorSliderBinding listFooter;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final RelativeLayout bottomBar;

    private SettingsPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding titleBar,
            @NonNull Button actionButton,
            @NonNull FrameLayout badgeFrame,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout footerLayout,
            @NonNull RadioGroupBinding radioGroup,
            @NonNull ActorSliderBinding listFooter,
            @NonNull TextView messageText,
            @NonNull RelativeLayout bottomBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.actionButton = actionButton;
        this.badgeFrame = badgeFrame;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.radioGroup = radioGroup;
        this.listFooter = listFooter;
        this.messageText = messageText;
        this.bottomBar = bottomBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Example: if badge_frame is missing, titleBar and actionButton have already been resolved,
     * but they are discarded when the exception propagates and no binding is returned.
     */
    @NonNull
    public static SettingsPanelBinding bind(@NonNull View view) {
        int id;
        View child;

        id = ResourceIds.title_bar;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // ToolbarBinding.bind may throw for its own required children, with a message naming one
        // of its ids rather than title_bar.
        ToolbarBinding titleBar = ToolbarBinding.bind(child);

        id = ResourceIds.action_button;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        Button actionButton = (Button) child;

        id = ResourceIds.badge_frame;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        FrameLayout badgeFrame = (FrameLayout) child;

        id = ResourceIds.content_layout;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        ConstraintLayout contentLayout = (ConstraintLayout) child;

        // Taken from the argument without a lookup or null check, so it fails only if view is not
        // a ConstraintLayout.
        ConstraintLayout footerLayout = (ConstraintLayout) view;

        id = ResourceIds.radio_group;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // RadioGroupBinding.bind checks its three options, so a layout missing one throws here,
        // naming that option's id.
        RadioGroupBinding radioGroup = RadioGroupBinding.bind(child);

        id = ResourceIds.list_footer;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // Nested binding over the list_footer child. ActorSliderBinding.bind may also throw for
        // children it requires.
        ActorSliderBinding listFooter = ActorSliderBinding.bind(child);

        id = ResourceIds.message_text;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        TextView messageText = (TextView) child;

        id = ResourceIds.bottom_bar;
        child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        RelativeLayout bottomBar = (RelativeLayout) child;

        // The root cast runs after every lookup, so a missing child is reported before any problem
        // with the root's type.
        return new SettingsPanelBinding((ConstraintLayout) view, titleBar, actionButton,
                badgeFrame, contentLayout, footerLayout, radioGroup, listFooter, messageText,
                bottomBar);
    }
}
