/*
 * Builds a grid tile from one inflated layout: a small icon (image or icon-font glyph), a title, a
 * subtitle, a colored container and one large element that is a circular progress ring, a
 * percentage label, a big image or a preloader. Both constructors inflate first and then read the
 * XML attributes, each applied through the same setter code that callers use later. Enum-valued
 * attributes are stored as integers and converted by indexing the enum's values(), so the
 * declaration order of each nested enum is what the XML values refer to. Each setter changes only
 * the properties its case touches, so colors and sizes from earlier calls can persist.
 */
package de.meldalio.uikit;

import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.LayoutIds;
import resources.ResourceIds;
import app.resources.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.meldalio.smarthomeb2c.commons.view.remotedeviceconfig.CircularProgressView;
import de.meldalio.uikit.customfontviews.CustomFontTextView;
import de.meldalio.uikit.customfontviews.Font;

public class GridElementDetail extends RelativeLayout {

    private ImageView iconImage;
    private CustomFontTextView iconFont;
    private ImageView bigIconImage;
    private CustomFontTextView title;
    private CustomFontTextView subtitle;
    /**
     * Carries the tile background set by setBackgroundType.
     */
    private View container;
    /**
     * Shown for every progress variant of BigIconType; the percentage label joins it only for
     * PERCENT_PROGRESS.
     */
    private CircularProgressView circularProgress;
    private TextView circularProgressPercentage;
    private TelekomPreloader telekomPreloader;

    public GridElementDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The views must be found before readAttributes, which applies each attribute straight to
        // them.
        inflateViews();
        readAttributes(context, attrs);
    }

    public GridElementDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews();
        readAttributes(context, attrs);
    }

    private void inflateViews() {
        inflate(getContext(), LayoutIds.grid_element_detail, this);
        title = (CustomFontTextView) findViewById(ResourceIds.grid_element_title);
        subtitle = (CustomFontTextView) findViewById(ResourceIds.grid_element_subtitle);
        iconFont = (CustomFontTextView) findViewById(ResourceIds.grid_element_icon_font);
        iconImage = (ImageView) findViewById(ResourceIds.grid_element_icon_image);
        circularProgress = (CircularProgressView) findViewById(ResourceIds.circular_progress);
        circularProgressPercentage = (TextView) findViewById(ResourceIds.circular_progress_percentage);
        bigIconImage = (ImageView) findViewById(ResourceIds.grid_element_big_icon_image);
        telekomPreloader = (TelekomPreloader) findViewById(ResourceIds.grid_element_preloader);
        container = findViewById(ResourceIds.grid_element_container);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.GridElementDetail, 0, 0);

        // An attribute integer becomes a constant by position; an absent value reads as 0, giving
        // ACCENT_ICON_FONT, and a value outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        IconStyle iconStyle = IconStyle.values()[a.getInt(StyleableAttrs.GridElementDetail_iconType, 0)];
        setIconType(iconStyle);

        // -1 for an absent attribute falls into the default branch of setIconFont(int), keeping
        // the font from the layout.
        setIconFont(a.getInt(StyleableAttrs.GridElementDetail_iconFont, -1));

        // Default 0 means CAPS_PRIMARY here but PLAIN_PRIMARY for the subtitle below, because the
        // two enums list their constants in different orders.
        TitleStyle titleStyle = TitleStyle.values()[a.getInt(StyleableAttrs.GridElementDetail_titleType, 0)];
        setTitleType(titleStyle);

        SubtitleStyle subtitleStyle = SubtitleStyle.values()[a.getInt(StyleableAttrs.GridElementDetail_subtitleType, 0)];
        setSubtitleType(subtitleStyle);

        // Default 0 is BACKGROUND_ONE here; for the big icon below it is ACCENT_PROGRESS.
        BackgroundStyle backgroundStyle = BackgroundStyle.values()[a.getInt(StyleableAttrs.GridElementDetail_backgroundType, 0)];
        setBackgroundType(backgroundStyle);

        BigIconType bigIconType = BigIconType.values()[a.getInt(StyleableAttrs.GridElementDetail_bigIconType, 0)];
        setBigIconType(bigIconType);

        setIconFontString(a.getString(StyleableAttrs.GridElementDetail_iconFontString));

        // -1 when absent, which setBigIconImageResource treats as leaving the image unchanged.
        int bigIconImageResource = a.getResourceId(StyleableAttrs.GridElementDetail_bigIconImage, -1);
        setBigIconImageResource(bigIconImageResource);

        // An absent value passes -1 to the progress view.
        float circularProgressValue = a.getFloat(StyleableAttrs.GridElementDetail_circularProgress, -1);
        setCircularProgressValue(circularProgressValue);

        // An absent value still produces a label of -1%, although the label stays hidden unless
        // the big icon type is PERCENT_PROGRESS.
        int circularProgressPercentage = a.getInt(StyleableAttrs.GridElementDetail_circularProgressPercentage, -1);
        setCircularProgressPercentageValue(circularProgressPercentage);

        // Absent title or subtitle attributes pass null, which a TextView shows as empty text.
        setTitleText(a.getString(StyleableAttrs.GridElementDetail_titleText));

        setSubTitleText(a.getString(StyleableAttrs.GridElementDetail_subtitleText));

        a.recycle();
    }

    private void setBackgroundType(BackgroundStyle backgroundType) {
        // Each case sets a color resource as the container background; a null argument throws at
        // the switch before any case runs.
        switch (backgroundType) {
            case BACKGROUND_ONE:
                container.setBackgroundResource(ColorIds.background_one);
                break;
            case BACKGROUND_TWO:
                container.setBackgroundResource(ColorIds.background_two);
                break;
            case BACKGROUND_THREE:
                container.setBackgroundResource(ColorIds.background_three);
                break;
            case BACKGROUND_FOUR:
                container.setBackgroundResource(ColorIds.background_four);
                break;
            default:
                throw new InflateException("You must specify a background type!");
        }
    }

    private void setSubtitleType(SubtitleStyle subtitleStyle) {
        // PLAIN only turns caps off and keeps the current text color; the other cases set both
        // caps and color.
        switch (subtitleStyle) {
            case PLAIN_PRIMARY:
                subtitle.setAllCaps(false);
                subtitle.setTextColor(ContextCompat.getColor(getContext(), ColorIds.primary));
                break;
            case CAPS_PRIMARY:
                subtitle.setAllCaps(true);
                subtitle.setTextColor(ContextCompat.getColor(getContext(), ColorIds.primary));
                break;
            case PLAIN_SECONDARY:
                subtitle.setAllCaps(false);
                subtitle.setTextColor(ContextCompat.getColor(getContext(), ColorIds.secondary));
                break;
            case CAPS_SECONDARY:
                subtitle.setAllCaps(true);
                subtitle.setTextColor(ContextCompat.getColor(getContext(), ColorIds.secondary));
                break;
            case PLAIN:
                subtitle.setAllCaps(false);
                break;
            default:
                throw new InflateException("You must specify a subtitle type!");
        }
    }

    private void setTitleType(TitleStyle titleStyle) {
        // Same mapping as setSubtitleType, though TitleStyle declares its constants in a different
        // order, which matters only for the XML integers.
        switch (titleStyle) {
            case CAPS_PRIMARY:
                title.setAllCaps(true);
                title.setTextColor(ContextCompat.getColor(getContext(), ColorIds.primary));
                break;
            case PLAIN_PRIMARY:
                title.setAllCaps(false);
                title.setTextColor(ContextCompat.getColor(getContext(), ColorIds.primary));
                break;
            case CAPS_SECONDARY:
                title.setAllCaps(true);
                title.setTextColor(ContextCompat.getColor(getContext(), ColorIds.secondary));
                break;
            case PLAIN_SECONDARY:
                title.setAllCaps(false);
                title.setTextColor(ContextCompat.getColor(getContext(), ColorIds.secondary));
                break;
            case PLAIN:
                title.setAllCaps(false);
                break;
            default:
                throw new InflateException("You must specify a title type!");
        }
    }

    public void setBigIconImageResource(int bigIconImageResource) {
        // -1 means no image; the call then leaves the current drawable in place.
        if (bigIconImageResource != -1) {
            bigIconImage.setImageResource(bigIconImageResource);
        }
    }

    public void setBigIconType(BigIconType bigIconType) {
        // Every case sets the visibility of all four big elements, so only the chosen one shows,
        // except PERCENT_PROGRESS, which shows the ring and the percentage label together.
        // Progress colors are applied but never reset: PLAIN_PROGRESS keeps whichever color an
        // earlier call set, and no case other than BACKGROUND_PROGRESS touches the circle
        // background.
        switch (bigIconType) {
            // DEFAULT_PROGRESS and ACCENT_PROGRESS behave identically.
            case DEFAULT_PROGRESS:
            case ACCENT_PROGRESS:
                telekomPreloader.setVisibility(GONE);
                bigIconImage.setVisibility(GONE);
                circularProgressPercentage.setVisibility(GONE);
                circularProgress.setVisibility(VISIBLE);
                circularProgress.setPrimaryProgressColor(ContextCompat
                        .getColor(getContext(), ColorIds.accent));
                break;
            case PRIMARY_PROGRESS:
                telekomPreloader.setVisibility(GONE);
                bigIconImage.setVisibility(GONE);
                circularProgressPercentage.setVisibility(GONE);
                circularProgress.setVisibility(VISIBLE);
                circularProgress.setPrimaryProgressColor(ContextCompat
                        .getColor(getContext(), ColorIds.primary));
                break;
            case SECONDARY_PROGRESS:
                telekomPreloader.setVisibility(GONE);
                bigIconImage.setVisibility(GONE);
                circularProgressPercentage.setVisibility(GONE);
                circularProgress.setVisibility(VISIBLE);
                circularProgress.setPrimaryProgressColor(ContextCompat
                        .getColor(getContext(), ColorIds.secondary));
                break;
            case BIG_ICON_IMAGE:
                telekomPreloader.setVisibility(GONE);
                bigIconImage.setVisibility(VISIBLE);
                circularProgressPercentage.setVisibility(GONE);
                circularProgress.setVisibility(GONE);
                break;
            case PLAIN_PROGRESS:
                telekomPreloader.setVisibility(GONE);
                bigIconImage.setVisibility(GONE);
                circularProgressPercentage.setVisibility(GONE);
                circularProgress.setVisibility(VISIBLE);
                break;
            case BACKGROUND_PROGRESS:
                telekomPreloader.setVisibility(GONE);
                bigIconImage.setVisibility(GONE);
                circularProgressPercentage.setVisibility(GONE);
                circularProgress.setVisibility(VISIBLE);
                circularProgress.setPrimaryProgressColor(ContextCompat
                        .getColor(getContext(), ColorIds.secondary));
                circularProgress.setCircleBackgroundColor(ColorIds.circle_background);
                break;
            case PRELOADER:
                telekomPreloader.setVisibility(VISIBLE);
                bigIconImage.setVisibility(GONE);
                circularProgressPercentage.setVisibility(GONE);
                circularProgress.setVisibility(GONE);
                break;
            case PERCENT_PROGRESS:
                telekomPreloader.setVisibility(GONE);
                bigIconImage.setVisibility(GONE);
                circularProgressPercentage.setVisibility(VISIBLE);
                circularProgress.setVisibility(VISIBLE);
                circularProgress.setPrimaryProgressColor(ContextCompat
                        .getColor(getContext(), ColorIds.accent));
                break;
            default:
                throw new InflateException("You must specify a big icon type!");
        }
    }

    public void setCircularProgressPercentageValue(int circularProgressPercentageValue) {
        // %s renders the int and %% a literal percent sign, so 42 becomes "42%".
        circularProgressPercentage.setText(String.format("%s%%", circularProgressPercentageValue));
    }

    public void setCircularProgressValue(float circularProgressValue) {
        circularProgress.setProgress(circularProgressValue, false);
    }

    /**
     * Public overload taking the Font directly; the private int overload below serves the XML
     * attribute.
     */
    public void setIconFont(Font font) {
        iconFont.setFont(font);
    }

    public void setIconFontString(String iconFontText) {
        iconFont.setText(iconFontText);
    }

    public void setIconImageResource(int iconImageResource) {
        // -1 is ignored, matching the convention of setBigIconImageResource.
        if (iconImageResource != -1) {
            iconImage.setImageResource(iconImageResource);
        }
    }

    public void setIconType(IconStyle iconType) {
        // HIDDEN_ICON uses INVISIBLE so the icon still takes up its space, while the other cases
        // use GONE for the unused view. Font colors are set only by the three icon-font cases.
        switch (iconType) {
            case ACCENT_ICON_FONT:
                iconImage.setVisibility(GONE);
                iconFont.setVisibility(VISIBLE);
                iconFont.setTextColor(ContextCompat.getColor(getContext(), ColorIds.accent));
                break;
            case IMAGE_ICON:
                iconImage.setVisibility(VISIBLE);
                iconFont.setVisibility(GONE);
                break;
            case HIDDEN_ICON:
                iconImage.setVisibility(INVISIBLE);
                iconFont.setVisibility(INVISIBLE);
                break;
            case PRIMARY_ICON_FONT:
                iconImage.setVisibility(GONE);
                iconFont.setVisibility(VISIBLE);
                iconFont.setTextColor(ContextCompat.getColor(getContext(), ColorIds.primary));
                break;
            case SECONDARY_ICON_FONT:
                iconImage.setVisibility(GONE);
                iconFont.setVisibility(VISIBLE);
                iconFont.setTextColor(ContextCompat.getColor(getContext(), ColorIds.secondary));
                break;
            case SIZED_IMAGE_ICON:
                // The fixed size is written into the shared layout params and is not undone by
                // later calls, so switching to IMAGE_ICON afterwards keeps this size;
                // requestLayout makes the new size take effect.
                iconImage.setVisibility(VISIBLE);
                iconFont.setVisibility(GONE);
                iconImage.getLayoutParams().height = getContext().getResources()
                        .getDimensionPixelSize(DimenIds.grid_element_icon_size);
                iconImage.getLayoutParams().width = getContext().getResources()
                        .getDimensionPixelSize(DimenIds.grid_element_icon_size);
                iconImage.requestLayout();
                break;
            default:
                throw new InflateException("You must specify an icon type!");

        }
    }

    public void setSubTitleText(String subTitleText) {
        subtitle.setText(subTitleText);
    }

    public void setTitleText(String titleText) {
        title.setText(titleText);
    }

    private void setIconFont(int iconFontStyle) {
        // Maps 0 to the outline font and 1 to the solid font; any other value, including an absent
        // -1, leaves the font unchanged instead of throwing.
        switch (iconFontStyle) {
            case 0:
                iconFont.setFont(Font.ICON_FONT_OUTLINE);
                break;
            case 1:
                iconFont.setFont(Font.ICON_FONT_SOLID);
                break;
            default:
                break;
        }
    }

    /**
     * Resource-id overload; the id is resolved by the TextView.
     */
    public void setSubTitleText(int subTitleText) {
        subtitle.setText(subTitleText);
    }


    /**
     * Declaration order is the XML integer order (0 ACCENT_ICON_FONT, 1 IMAGE_ICON, 2
     * SECONDARY_ICON_FONT and so on), so reordering constants changes what existing layouts
     * select.
     */
    public enum IconStyle {
        ACCENT_ICON_FONT, IMAGE_ICON, SECONDARY_ICON_FONT, PRIMARY_ICON_FONT, HIDDEN_ICON,
        SIZED_IMAGE_ICON
    }

    /**
     * Positions index the bigIconType attribute the same way; 0 is ACCENT_PROGRESS.
     */
    public enum BigIconType {
        ACCENT_PROGRESS, SECONDARY_PROGRESS, PRIMARY_PROGRESS, BIG_ICON_IMAGE, DEFAULT_PROGRESS,
        PLAIN_PROGRESS, BACKGROUND_PROGRESS, PRELOADER, PERCENT_PROGRESS
    }

    public enum TitleStyle {
        CAPS_PRIMARY, PLAIN_PRIMARY, CAPS_SECONDARY, PLAIN_SECONDARY, PLAIN
    }

    public enum SubtitleStyle {
        PLAIN_PRIMARY, CAPS_PRIMARY, PLAIN_SECONDARY, CAPS_SECONDARY, PLAIN
    }

    /**
     * Four entries, one per background color case; an attribute value of 4 or more throws during
     * inflation.
     */
    public enum BackgroundStyle {
        BACKGROUND_ONE, BACKGROUND_TWO, BACKGROUND_THREE, BACKGROUND_FOUR
    }


}
