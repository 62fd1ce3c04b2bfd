package de.meldalio.smarthomeb2c.commons.view;

import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import resources.ResourceIds;
import app.resources.ResourceIds2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;

/**
 * Row with an icon, a label and a checkbox for one annunciator type. Tapping anywhere on the row
 * toggles the checkbox.
 */
public class AnnunciatorView extends LinearLayout {

    private static final String ACTIVE = "active";
    private static final String INACTIVE = "inactive";
    private CheckBox checkBox;
    private AlarmSystemManager.AnnounciatorType type;
    private ImageView iconView;
    private TextView textView;
    private OnCheckedChangeListener listener;

    public AnnunciatorView(Context context) {
        super(context);
        setContentView(context);
    }

    public AnnunciatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(context);
    }

    public AnnunciatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentView(context);
    }

    /**
     * Returns the resourceId of the icon depending on the type
     *
     * @param type type of the annunciator
     * @return resource id of the icon
     */
    private int getIconResId(AlarmSystemManager.AnnounciatorType type) {
        // A switch on a null enum throws NullPointerException, so type must be set before use.
        // ALARM_SIRENE and every unlisted type get the siren icon.
        switch (type) {
            case ALARM_CAMERA:
            case WARNING_CAMERA:
                return DrawableIds.ic_camera;
            case ALARM_LIGHT:
            case WARNING_LIGHT:
                return DrawableIds.ic_light;
            case ALARM_SOUND:
            case WARNING_SOUND:
                return DrawableIds.ic_sound;
            case ALARM_SIRENE:
                return DrawableIds.ic_siren;
            default:
                return DrawableIds.ic_siren;
        }
    }

    /**
     * Returns the resource id for the string text depending on the type
     *
     * @param type type of the annunciator
     * @return resource id for the text label of the view
     */
    private int getTextResId(AlarmSystemManager.AnnounciatorType type) {
        // Keep these cases in step with getIconResId so the icon and the label name the same
        // device.
        switch (type) {
            case ALARM_CAMERA:
            case WARNING_CAMERA:
                return ResourceIds2.annunciator_camera;
            case ALARM_LIGHT:
            case WARNING_LIGHT:
                return ResourceIds2.annunciator_light;
            case ALARM_SOUND:
            case WARNING_SOUND:
                return ResourceIds2.annunciator_sound;
            case ALARM_SIRENE:
                return ResourceIds2.annunciator_siren;
            default:
                return ResourceIds2.annunciator_siren;
        }
    }

    /**
     * Initializes the views of the layout
     */
    private void initViews() {
        iconView = (ImageView) findViewById(ResourceIds.annunciator_icon);
        textView = (TextView) findViewById(ResourceIds.annunciator_text);
        checkBox = (CheckBox) findViewById(ResourceIds.annunciator_checkbox);
        // The field is read when the event fires, so a listener set later, or cleared by
        // setCheckedSilently, takes effect.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onCheckedChanged(AnnunciatorView.this, isChecked);
            }
        });
        // super is called here because this class's own setOnClickListener always throws.
        super.setOnClickListener(view -> checkBox.toggle());
    }

    /**
     * Sets the content view of the layout and configure the view
     */
    private void setContentView(Context context) {
        // inflate attaches the layout to this view, so the children exist before initViews looks
        // them up.
        inflate(context, LayoutIds.view_annunciator, this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            getResources().getDimensionPixelSize(DimenIds.annunciator_height));
        params.topMargin = getResources().getDimensionPixelSize(DimenIds.annunciator_top_margin);
        setLayoutParams(params);
        setGravity(Gravity.CENTER);
        setBackgroundResource(ColorIds.annunciator_background);
        initViews();
    }


    /**
     * Updates the views for a different icon and text depending on the type
     */
    private void updateViews() {
        // Called only from setType. Both lookups throw if type is null.
        iconView.setImageResource(getIconResId(type));
        textView.setText(getTextResId(type));
    }

    public void setChecked(boolean checked) {
        // Unlike setCheckedSilently, this notifies the listener and leaves the content description
        // unchanged.
        checkBox.setChecked(checked);
    }

    /**
     * Sets the state of checked without calling the listener
     *
     * @param checked state of checked
     */
    public void setCheckedSilently(boolean checked) {
        OnCheckedChangeListener listener = this.listener;
        // Clearing the field mutes the callback, because the checkbox lambda reads it when it
        // fires. It is restored below.
        this.listener = null;
        checkBox.setChecked(checked);
        // The description is the fixed text "active" or "inactive". Only this method updates it.
        checkBox.setContentDescription(checked ? ACTIVE : INACTIVE);
        this.listener = listener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Throws {@link UnsupportedOperationException}, because this is a checkable view!
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        throw new UnsupportedOperationException("This view is a checkable view! Use setOnCheckedChangeListener()");
    }

    public void setType(AlarmSystemManager.AnnounciatorType type) {
        this.type = type;
        updateViews();
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(AnnunciatorView view, boolean isChecked);
    }

}
