/*
 * A list row that inflates its own layout of left and right icons, title, subtitle, status text
 * and divider, with a setter for each. The view type decides which parts show. One-line types show
 * the status and hide the subtitle, two-line types do the reverse with a single ellipsized
 * subtitle line, and icon types show the left icon. XML construction reads the type, texts, icons,
 * row height and divider flag in setupViews. Code construction goes through newInstance, which
 * applies only the type on top of the layout's defaults. Disabling dims the icons and texts.
 */
package de.meldalio.smarthomeb2c.commons.view;

import app.resources.DimenIds;
import resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class ListContainer extends LinearLayout {
    /**
     * These are the integer values of the XML viewType attribute; setupViews maps each one to the
     * Type constant of the same name.
     */
    private static final int ONE_LINE_ICON = 0;
    private static final int ONE_LINE_NO_ICON = 1;
    private static final int TWO_LINE_ICON = 2;
    private static final int TWO_LINE_NO_ICON = 3;

    /**
     * setEnabled applies these alpha values: fully opaque when enabled, a quarter opacity when
     * disabled.
     */
    private static final float ENABLED = 1f;
    private static final float DISABLED = 0.25f;

    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView title;
    private TextView subtitle;
    private TextView status;
    private View divider;
    private View containerLayout;

    public enum Type {
        ONE_LINE_ICON, ONE_LINE_NO_ICON, TWO_LINE_ICON, TWO_LINE_NO_ICON
    }

    public ListContainer(Context context) {
        super(context);

        initViews(context);
    }

    private void handleOneLineCommons() {
        status.setVisibility(View.VISIBLE);
        subtitle.setVisibility(View.GONE);
    }

    private void handleTwoLineCommons() {
        status.setVisibility(View.GONE);
        subtitle.setVisibility(View.VISIBLE);
        subtitle.setMaxLines(1);
        subtitle.setEllipsize(TextUtils.TruncateAt.END);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        // getSystemService can return null, and the row cannot be built without an inflater, so
        // construction fails at once.
        if (layoutInflater == null) {
            throw new IllegalArgumentException("no inflater");
        }

        // attachToRoot is true, so the returned view is this container and the lookups below
        // search its new children.
        View view = layoutInflater.inflate(LayoutIds.listContainer, this, true);

        containerLayout = view.findViewById(ResourceIds.listContainerLayout);
        leftIcon = (ImageView) view.findViewById(ResourceIds.listContainerLeftIcon);
        rightIcon = (ImageView) view.findViewById(ResourceIds.listContainerRightIcon);
        title = (TextView) view.findViewById(ResourceIds.listContainerTitle);
        subtitle = (TextView) view.findViewById(ResourceIds.listContainerSubtitle);
        status = (TextView) view.findViewById(ResourceIds.listContainerStatus);
        divider = view.findViewById(ResourceIds.listContainerDivider);
    }


    /**
     * Alternative way to constructing from code.
     * The TypedArray way is the one used when inflating the view, within xml
     */
    public static ListContainer newInstance(Context context, Type type) {
        ListContainer instance = new ListContainer(context);
        instance.setViewType(type);

        return instance;
    }


    private void setupViews(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.ListContainer, 0, 0);

        // The value is -1 when the attribute is absent. That matches no case, so the subtitle,
        // status and left icon keep the visibility set in the layout.
        int lineNumber = typedArray.getInt(StyleableAttrs.ListContainer_viewType, -1);
        switch (lineNumber) {
            case ONE_LINE_ICON:
                setViewType(Type.ONE_LINE_ICON);
                break;
            case TWO_LINE_ICON:
                setViewType(Type.TWO_LINE_ICON);
                break;
            case ONE_LINE_NO_ICON:
                setViewType(Type.ONE_LINE_NO_ICON);
                break;
            case TWO_LINE_NO_ICON:
                setViewType(Type.TWO_LINE_NO_ICON);
                break;
        }

        title.setText(typedArray.getString(StyleableAttrs.ListContainer_title));
        subtitle.setText(typedArray.getString(StyleableAttrs.ListContainer_subtitle));

        // An absent icon attribute yields resource id 0.
        leftIcon.setImageResource(typedArray.getResourceId(StyleableAttrs.ListContainer_leftIcon, 0));
        rightIcon.setImageResource(typedArray.getResourceId(StyleableAttrs.ListContainer_rightIcon, 0));

        int defaultHeight = getResources().getDimensionPixelSize(DimenIds.listContainerHeight);
        // A height attribute, if given, overrides the listContainerHeight default. It is written
        // to the inner container's layout params, not to this view's.
        int height = typedArray.getDimensionPixelSize(StyleableAttrs.ListContainer_height, defaultHeight);
        ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
        params.height = height;
        containerLayout.setLayoutParams(params);

        // The divider stays hidden unless showDivider is true.
        boolean showDivider = typedArray.getBoolean(StyleableAttrs.ListContainer_showDivider, false);
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        typedArray.recycle();
    }


    public void loadLeftIcon(String iconUrl) {
        leftIcon.setVisibility(View.VISIBLE);

        // Picasso fetches the URL in the background and sets the image when it arrives. The icon
        // is made visible first, so even a no-icon view type shows it.
        Picasso.get().load(
                iconUrl)
                .into(
                        leftIcon);
    }


    public void setCustomBackgroundColor(int drawableId) {
        containerLayout.setBackgroundResource(drawableId);
    }


    public void setDividerVisible(boolean divider) {
        this.divider.setVisibility(divider ? View.VISIBLE : View.GONE);
    }


    /**
     * super is called first so the row's enabled state changes, then the icons, title and subtitle
     * are dimmed or restored. The status text and divider keep their alpha.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (enabled) {
            leftIcon.setAlpha(ENABLED);
            rightIcon.setAlpha(ENABLED);
            title.setAlpha(ENABLED);
            subtitle.setAlpha(ENABLED);
        } else {
            leftIcon.setAlpha(DISABLED);
            rightIcon.setAlpha(DISABLED);
            title.setAlpha(DISABLED);
            subtitle.setAlpha(DISABLED);
        }
    }


    /**
     * Unlike setRightIcon, this also forces the left icon visible, overriding a no-icon view type.
     */
    public void setLeftIcon(int leftIconId) {
        leftIcon.setVisibility(VISIBLE);
        leftIcon.setImageResource(leftIconId);
    }


    public void setRightIcon(int rightIconId) {
        rightIcon.setImageResource(rightIconId);
    }


    /**
     * The status text shows only in the one-line types, because two-line types hide it.
     */
    public void setStatus(int statusId) {
        status.setText(statusId);
    }


    public void setSubtitle(int subtitleId) {
        subtitle.setText(subtitleId);
    }


    public void setTitle(int titleId) {
        title.setText(titleId);
    }


    /**
     * Each type sets the status, subtitle and left icon visibility over the current state, so
     * calling this again switches layouts. A null type throws NullPointerException from the
     * switch.
     */
    public void setViewType(Type viewType) {
        switch (viewType) {
            case ONE_LINE_ICON:
                handleOneLineCommons();
                leftIcon.setVisibility(ListContainer.VISIBLE);
                break;

            case TWO_LINE_ICON:
                handleTwoLineCommons();
                leftIcon.setVisibility(ListContainer.VISIBLE);
                break;

            case ONE_LINE_NO_ICON:
                handleOneLineCommons();
                leftIcon.setVisibility(ListContainer.GONE);
                break;

            case TWO_LINE_NO_ICON:
                handleTwoLineCommons();
                leftIcon.setVisibility(ListContainer.GONE);
                break;

        }
    }


    /**
     * used for displaying non resource images
     */
    public void setRightIcon(Bitmap rightIcon) {
        this.rightIcon.setImageBitmap(rightIcon);
    }


    public void setStatus(String title) {
        this.status.setText(title);
    }


    public void setSubtitle(String title) {
        this.subtitle.setText(title);
    }


    public void setTitle(String title) {
        this.title.setText(title);
    }


    /**
     * Inflation must come before setupViews, which writes into the views that inflation finds.
     */
    public ListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
        setupViews(context, attrs);
    }

    public ListContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context);
        setupViews(context, attrs);
    }
}
