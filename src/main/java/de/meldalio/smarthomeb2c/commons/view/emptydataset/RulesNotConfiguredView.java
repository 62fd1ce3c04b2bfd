/*
 * Shows the not-configured screen for rules with two buttons. The primary button forwards clicks
 * to a listener injected through setClickListener. The secondary button opens the rules more-info
 * URL in a custom web view through the app dialog controller. When that URL resource is empty,
 * setupViews hides the secondary button after the base setup, so the link cannot be opened.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.SoundResourceIds;

import android.content.Context;
import android.util.AttributeSet;

public class RulesNotConfiguredView extends EmptyDataBaseView {

    private OnClickListener clickListener;

    public RulesNotConfiguredView(Context context) {
        super(context);
    }

    public RulesNotConfiguredView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RulesNotConfiguredView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getAnimationResId() {
        return SoundResourceIds.rules_animation;
    }

    @Override
    protected int getTitleStringId() {
        return ResourceIds2.rules_title;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.rules_body;
    }

    @Override
    protected int getButton1StringId() {
        return ResourceIds2.rules_button;
    }

    @Override
    protected int getButton2StringId() {
        return ResourceIds2.more_info_button;
    }

    @Override
    protected int getIconResId() {
        return DrawableIds.ic_rules;
    }

    @Override
    protected OnClickListener getButton1ClickListener() {
        // clickListener is read at click time, so setClickListener must run before the first tap.
        // Otherwise the call on null throws a NullPointerException.
        return v -> {
            clickListener.onClick(v);
        };
    }

    @Override
    protected OnClickListener getButton2ClickListener() {
        return v -> {
            // The URL is looked up again on each click rather than cached.
            String rulesUrl = getContext().getString(ResourceIds2.rules_more_info_url);
            utils.getAppDialogController().showCustomWebView(activity.getSupportFragmentManager(), rulesUrl, true);
        };
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Checked after the base setup so that hiding the button is not undone by it.
        if ("".equals(getContext().getString(ResourceIds2.rules_more_info_url))) {
            hideSecondaryButton();
        }
    }

}
