/*
 * Shows an action button, a delete button or both, as chosen by the required style attribute, and
 * forwards their clicks to an optional listener. The constructor inflates the layout, reads style,
 * icon_font and actionButtonIcon, then applies them in setAttributes; omitting style or icon_font
 * makes construction throw. Visibility and container width can be changed afterwards through
 * setStyle, whose Style constants carry the same integers the attribute uses.
 */
package de.meldalio.uikit;

import app.resources.DimenIds;
import app.resources.LayoutIds;
import resources.ResourceIds;
import app.resources.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import de.meldalio.uikit.customfontviews.Font;

/**
 * The function overlay view is containing an action button and a delete button.
 * The visibilities and icons of these buttons can be set dynamically with the
 * attributes and the *set* methods.
 */

public class FunctionOverlay extends LinearLayout {

    private LinearLayout buttonsContainer;
    private CustomFontTextView actionButton;
    private CustomFontTextView deleteButton;

    /**
     * Mirrors the text shown on the action button; updated by setActionButtonIconText.
     */
    private String actionButtonIcon;
    /**
     * 0 shows both buttons, 1 the action button only, 2 the delete button only, and -1 means the
     * attribute is absent.
     */
    private int style;
    /**
     * 0 selects the outline icon font, 1 the solid one, and -1 means the attribute is absent.
     */
    private int iconFont;

    private FunctionOverlayListener functionOverlayListener;

    public FunctionOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation comes first so the setters called from setAttributes find their child views.
        inflateViews();
        readAttributes(context, attrs);
        setAttributes();
        setListeners();
    }

    private void inflateViews() {
        inflate(getContext(), LayoutIds.function_overlay, this);
        buttonsContainer = (LinearLayout) findViewById(ResourceIds.buttons_container);
        actionButton = (CustomFontTextView) findViewById(ResourceIds.function_overlay_action_button);
        deleteButton = (CustomFontTextView) findViewById(ResourceIds.function_overlay_delete_button);
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableAttrs.FunctionOverlay);
        actionButtonIcon = a.getString(StyleableAttrs.FunctionOverlay_actionButtonIcon);
        style = a.getInt(StyleableAttrs.FunctionOverlay_style, -1);
        iconFont = a.getInt(StyleableAttrs.FunctionOverlay_icon_font, -1);
        a.recycle();
    }

    private void setActionButtonIconFont() {
        // Unlike style, the font is fixed at construction; no public method changes it later.
        switch (iconFont) {
            case 0:
                actionButton.setFont(Font.ICON_FONT_OUTLINE);
                break;
            case 1:
                actionButton.setFont(Font.ICON_FONT_SOLID);
                break;
            default:
                throw new RuntimeException("You must specify the icon_font attribute!");
        }
    }

    private void setAttributes() {
        // Each step sets an independent property; visibility runs first, so an invalid style
        // throws before any other work is done.
        setButtonVisibility();
        setActionButtonIconFont();
        setActionButtonIconText(actionButtonIcon);
        setIconFontSize();
    }

    private void setButtonVisibility() {
        switch (style) {
            case 0:
                actionButton.setVisibility(VISIBLE);
                deleteButton.setVisibility(VISIBLE);
                // The container is resized to fit the visible buttons: two_buttons_width here,
                // one_button_width in both single-button cases, always matching the parent's
                // height.
                buttonsContainer.setLayoutParams(new LinearLayout.LayoutParams(getResources()
                        .getDimensionPixelSize(DimenIds.two_buttons_width), LayoutParams.MATCH_PARENT));
                break;
            case 1:
                actionButton.setVisibility(VISIBLE);
                deleteButton.setVisibility(GONE);
                buttonsContainer.setLayoutParams(new LinearLayout.LayoutParams(getResources()
                        .getDimensionPixelSize(DimenIds.one_button_width), LayoutParams.MATCH_PARENT));
                break;
            case 2:
                actionButton.setVisibility(GONE);
                deleteButton.setVisibility(VISIBLE);
                buttonsContainer.setLayoutParams(new LinearLayout.LayoutParams(getResources()
                        .getDimensionPixelSize(DimenIds.one_button_width), LayoutParams.MATCH_PARENT));
                break;
            default:
                throw new RuntimeException("You must specify the style attribute!");
        }
    }

    private void setIconFontSize() {
        // getDimension returns pixels, and dividing by density turns them back into dp units,
        // which are then applied as sp so the icon size follows the user's font scale. Example: a
        // 24dp dimen on a density 2 screen gives 48 / 2 = 24, set as 24sp.
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources()
                .getDimension(DimenIds.icon_font_size) / getResources().getDisplayMetrics().density);
        deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources()
                .getDimension(DimenIds.icon_font_size) / getResources().getDisplayMetrics().density);
    }

    private void setListeners() {
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are ignored.
                if (functionOverlayListener != null) {
                    functionOverlayListener.onActionButtonPressed();
                }
            }
        });
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionOverlayListener != null) {
                    functionOverlayListener.onDeleteButtonPressed();
                }
            }
        });
    }

    /**
     * Updates both the stored icon text and the button; the font chosen at construction stays.
     */
    public void setActionButtonIconText(String iconText) {
        this.actionButtonIcon = iconText;
        actionButton.setText(iconText);
    }

    /**
     * Sets the callbacks of the two buttons.
     *
     * @param functionOverlayListener Must implement onActionButtonPressed()
     *                                and onDeleteButtonPressed()
     */
    public void setFunctionOverlayListener(FunctionOverlayListener functionOverlayListener) {
        this.functionOverlayListener = functionOverlayListener;
    }

    public void setStyle(Style style) {
        // Only visibility and container width are reapplied; icon text, font and size are left as
        // they are.
        this.style = style.getStyleInt();
        setButtonVisibility();
    }


    /**
     * Callbacks of this custom view.
     * It contains the two functions that occur when a button has been pressed:
     */
    public interface FunctionOverlayListener {
        /**
         * This method is called when the action button has been pressed.
         */
        void onActionButtonPressed();

        /**
         * This method is called when the delete button has been pressed.
         */
        void onDeleteButtonPressed();
    }


    /**
     * Each constant's integer matches a case in setButtonVisibility and the style attribute
     * values.
     */
    public enum Style {
        ACTION_AND_DELETE_BUTTON(0),
        ACTION_BUTTON(1),
        DELETE_BUTTON(2);

        private int style;

        Style(int style) {
            this.style = style;
        }

        public int getStyleInt() {
            return style;
        }


    }
}
