/*
 * A base for empty-state screens that inflates a shared layout with an animation or icon, a title,
 * a body and two buttons. Subclasses supply resource ids and click listeners through abstract
 * getters. Every constructor calls setContentView, which injects dependencies, keeps the context
 * as a FragmentActivity, inflates, looks up the views and calls setupViews. Because setupViews
 * runs inside the superclass constructor, subclass overrides run before subclass fields are
 * initialised, and such fields still hold their default values there. The animation is restarted
 * when the view becomes visible.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.DimenIds;
import app.resources.LayoutIds;
import resources.ResourceIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.domain.UpgradeToPremiumLinkBuilder;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public abstract class EmptyDataBaseView extends LinearLayout {

    /**
     * Set by injection at the start of setContentView, before setupViews, so subclass setupViews
     * overrides can already use them.
     */
    LayoutConfiguration layoutConfiguration;
    Utils utils;
    UpgradeToPremiumLinkBuilder linkBuilder;

    protected Button primaryButton;
    protected Button secondaryButton;
    protected Guideline guideline;
    protected TextView title;
    protected TextView body;
    protected LottieAnimationView animationView;
    protected ImageView icon;
    /**
     * The constructor context cast to FragmentActivity. A context of any other type makes
     * construction throw ClassCastException.
     */
    protected FragmentActivity activity;
    protected ConstraintLayout parent;

    public EmptyDataBaseView(Context context) {
        super(context);
        setContentView(context);
    }

    /**
     * True only when the view is not currently shown, is being made VISIBLE, and no animation is
     * running. For example, going from GONE to VISIBLE while idle restarts the animation, while
     * repeated VISIBLE calls on a shown view do not.
     */
    private boolean animateOnVisibilityChange(int visibility) {
        return !isShown() && visibility == View.VISIBLE && !animationView.isAnimating();
    }

    /**
     * An id of 0 or less is treated as "no animation", and the icon is used instead.
     */
    private boolean hasAnimation() {
        return getAnimationResId() > 0;
    }

    private void initViews() {
        guideline = (Guideline) findViewById(ResourceIds.guideline);
        icon = (ImageView) findViewById(ResourceIds.icon);
        animationView = (LottieAnimationView) findViewById(ResourceIds.animationView);
        title = (TextView) findViewById(ResourceIds.title);
        body = (TextView) findViewById(ResourceIds.body);
        primaryButton = (Button) findViewById(ResourceIds.primaryButton);
        secondaryButton = (Button) findViewById(ResourceIds.secondaryButton);
        parent = (ConstraintLayout) findViewById(ResourceIds.parent);
    }

    private void setContentView(Context context) {
        // Injection must come first because setupViews and subclass overrides read the injected
        // fields.
        BraderoApplication.getInstance().getAppComponent().injectEmptyDataBaseView(this);
        activity = (FragmentActivity) context;
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // findViewById on this view finds them.
        inflate(context, LayoutIds.emptyDataLayout, this);
        // Views must be looked up before setupViews touches them.
        initViews();
        setupViews();
    }

    /**
     * Requires the parent ConstraintLayout to contain the primary button. The bottom margin is a
     * pixel size taken from a dimension resource.
     */
    protected void hideSecondaryButton() {
        secondaryButton.setVisibility(View.GONE);
        // take the current constraints, pin the primary button to the bottom of the parent and apply them again
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parent);
        constraintSet.connect(primaryButton.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, getResources().getDimensionPixelSize(DimenIds.buttonBottomMargin));
        constraintSet.applyTo(parent);
    }

    public void setPrimaryButtonVisibility(int visibility) {
        primaryButton.setVisibility(visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        // Checked before super.setVisibility, so that isShown still reflects the old state.
        if (animateOnVisibilityChange(visibility)) {
            animationView.playAnimation();
        }
        super.setVisibility(visibility);
    }

    protected void setupViews() {
        // When there is an animation, it plays and the icon is hidden; otherwise the icon is shown
        // and the animation view is hidden.
        if (hasAnimation()) {
            animationView.setAnimation(getAnimationResId());
            animationView.playAnimation();
            icon.setVisibility(GONE);
        } else {
            icon.setImageResource(getIconResId());
            animationView.setVisibility(GONE);
        }
        title.setText(getTitleStringId());
        body.setText(getBodyStringId());
        primaryButton.setText(getButton1StringId());
        // The secondary text is set even for subclasses that hide this button later.
        secondaryButton.setText(getButton2StringId());
        // A subclass that returns null leaves the button with no click handler.
        primaryButton.setOnClickListener(getButton1ClickListener());
        secondaryButton.setOnClickListener(getButton2ClickListener());
    }

    protected abstract View.OnClickListener getButton1ClickListener();

    protected abstract int getButton1StringId();

    protected abstract View.OnClickListener getButton2ClickListener();

    protected abstract int getButton2StringId();

    protected abstract int getAnimationResId();

    protected abstract int getBodyStringId();

    protected abstract int getIconResId();

    protected abstract int getTitleStringId();

    public EmptyDataBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(context);
    }

    public EmptyDataBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentView(context);
    }
}
