/*
 * An empty state for an alarm system that is not yet set up, with quick setup on the primary
 * button and a wizard on the secondary one. The listeners handed to the base are wrappers that
 * read the stored listener at click time. The setters can therefore be called after construction,
 * even though the base wires the buttons inside the constructor. setQuickSetupAvailable(false)
 * collapses the view to a single button that opens the wizard.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.SoundResourceIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AlarmSystemNotConfiguredView extends EmptyDataBaseView {

    /**
     * Null until setAlarmWizardClickListener is called. The base constructor runs setupViews
     * before these fields could be set.
     */
    private View.OnClickListener wizardClickListener;
    private View.OnClickListener quickSetupClickListener;

    public AlarmSystemNotConfiguredView(Context context) {
        super(context);
    }

    @Override
    protected int getAnimationResId() {
        return SoundResourceIds.alarmAnimation;
    }

    @Override
    protected int getBodyStringId() {
        return ResourceIds2.alarmBody;
    }

    @Override
    protected View.OnClickListener getButton1ClickListener() {
        // The field is read on each click. While no listener has been set, a click does nothing.
        return v -> {
            if(quickSetupClickListener != null) {
                quickSetupClickListener.onClick(v);
            }
        };
    }

    @Override
    protected int getButton1StringId() {
        return ResourceIds2.quickSetupButton;
    }

    @Override
    protected View.OnClickListener getButton2ClickListener() {
        return v -> {
            if(wizardClickListener != null) {
                wizardClickListener.onClick(v);
            }
        };
    }

    @Override
    protected int getButton2StringId() {
        return ResourceIds2.wizardButton;
    }

    @Override
    protected int getIconResId() {
        return DrawableIds.alarmIcon;
    }

    @Override
    protected int getTitleStringId() {
        return ResourceIds2.alarmTitle;
    }

    public void setAlarmWizardClickListener(View.OnClickListener wizardClickListener) {
        this.wizardClickListener = wizardClickListener;
    }

    /**
     * Only false has an effect, and calling true afterwards does not restore the second button.
     * The primary button is bound directly to the current wizardClickListener, not to a wrapper,
     * so the wizard listener must be set before this call to reach that button.
     */
    public void setQuickSetupAvailable(boolean available){
        if(!available){
            hideSecondaryButton();
            // The primary button takes the wizard label in place of the quick-setup label.
            primaryButton.setText(getButton2StringId());
            primaryButton.setOnClickListener(wizardClickListener);
        }
    }

    public void setQuickSetupClickListener(View.OnClickListener quickSetupClickListener) {
        this.quickSetupClickListener = quickSetupClickListener;
    }

    public AlarmSystemNotConfiguredView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlarmSystemNotConfiguredView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
