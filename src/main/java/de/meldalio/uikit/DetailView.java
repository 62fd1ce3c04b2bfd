/*
 * Builds one of four layouts chosen by the required detail_view_size attribute and shows an icon,
 * a header and, for sizes 1 to 3, a sub header, reporting taps on the icon and header to an
 * optional listener. Construction reads the attributes first because size decides which layout to
 * inflate, then inflates, applies the stored values and wires the click handlers. The fields keep
 * the last values passed in, and the sub header view exists only when size is not 0.
 */
package de.meldalio.uikit;

import app.resources.LayoutIds;
import resources.ResourceIds;
import app.resources.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import de.meldalio.uikit.customfontviews.CustomFontTextView;

public class DetailView extends LinearLayout {

    private AppCompatImageView iconImageView;
    private CustomFontTextView headerTextView;
    private CustomFontTextView subHeaderTextView;

    private int iconResId;
    private String headerText;
    private String subHeaderText;
    private int size;

    /**
     * Optional; null until setDetailViewListener is called, and clicks arriving while it is null
     * are dropped.
     */
    private DetailViewListener detailViewListener;

    public interface DetailViewListener {
        void onHeaderPressed();

        void onIconPressed();
    }

    public DetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);

        inflateViews(context);
        setAttributes();
        initListeners();
    }

    private void inflateViews(Context context) {
        // Example: size 2 inflates detail_view_size_two, while size 0 leaves subHeaderTextView
        // null, which setAttributes and setSubHeaderText guard against. A missing attribute reads
        // as -1 and lands in the default branch.
        switch (size) {
            case 0:
                inflate(context, LayoutIds.detail_view_without_sub_header, this);
                break;
            case 1:
                inflate(context, LayoutIds.detail_view_size_one, this);
                subHeaderTextView = (CustomFontTextView) findViewById(ResourceIds.detail_view_sub_header);
                break;
            case 2:
                inflate(context, LayoutIds.detail_view_size_two, this);
                subHeaderTextView = (CustomFontTextView) findViewById(ResourceIds.detail_view_sub_header);
                break;
            case 3:
                inflate(context, LayoutIds.detail_view_size_three, this);
                subHeaderTextView = (CustomFontTextView) findViewById(ResourceIds.detail_view_sub_header);
                break;
            default:
                throw new RuntimeException("Cannot inflate the DetailView. " +
                        "The detail_view_size parameter is not specified!");
        }

        // Every layout variant must contain these two ids, since they are looked up after the
        // switch whatever size was chosen.
        iconImageView = (AppCompatImageView) findViewById(ResourceIds.detail_view_icon);
        headerTextView = (CustomFontTextView) findViewById(ResourceIds.detail_view_header);
    }

    private void initListeners() {
        iconImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailViewListener != null) {
                    detailViewListener.onIconPressed();
                }
            }
        });
        headerTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailViewListener != null) {
                    detailViewListener.onHeaderPressed();
                }
            }
        });
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.DetailView, 0, 0);

        // -1 marks an absent icon or size; setAttributes then keeps the layout's own icon, while
        // inflateViews rejects an absent size.
        iconResId = a.getResourceId(StyleableAttrs.DetailView_icon, -1);
        headerText = a.getString(StyleableAttrs.DetailView_headerText);
        subHeaderText = a.getString(StyleableAttrs.DetailView_subHeaderText);
        size = a.getInt(StyleableAttrs.DetailView_detail_view_size, -1);

        a.recycle();
    }

    private void setAttributes() {
        if (iconResId != -1) {
            iconImageView.setImageResource(iconResId);
        }

        headerTextView.setText(headerText);

        if (size != 0) {
            subHeaderTextView.setText(subHeaderText);
        }
    }

    public void setDetailViewListener(DetailViewListener detailViewListener) {
        this.detailViewListener = detailViewListener;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
        headerTextView.setText(headerText);
    }

    /**
     * Unlike setAttributes there is no -1 check here; the id goes straight to the image view.
     */
    public void setIconResource(int iconResId) {
        this.iconResId = iconResId;
        iconImageView.setImageResource(iconResId);
    }

    public void setSubHeaderText(String subHeaderText) {
        // With size 0 the call is ignored entirely, and the stored text is not updated either.
        if (size != 0) {
            this.subHeaderText = subHeaderText;
            subHeaderTextView.setText(subHeaderText);
        }
    }
}
