/*
 * Wraps a LinearLayout around an inflated layout that holds an icon, a title and a subtitle.
 * Constructors given an AttributeSet read the icon, title and subtitle attributes into fields,
 * inflate the child views and then push those fields into the views. The Context-only constructor
 * only inflates. After construction, the public setters write straight to the views and keep the
 * fields in step.
 */
package de.meldalio.uikit;

import app.resources.ResourceIds.DimenIds;
import app.resources.ResourceIds.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ColumnPlate9 extends LinearLayout {
	private ImageView iconImageView;
	private TextView  titleTextView;
	private TextView  subTitleTextView;

	private int    iconId;
	private String titleText;
	private String subtitleText;

	public ColumnPlate9(Context context) {
		super(context);
		init();
	}

	public ColumnPlate9(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public ColumnPlate9(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	/**
	 * Inflates the layout with this view as root and attaches it, then caches the three child
	 * views; every method that touches those views depends on this having run.
	 */
	private void inflateViews() {
		inflate(getContext(), LayoutIds.columnPlate9, this);

		iconImageView = findViewById(ResourceIds.columnPlate9Icon);
		titleTextView = findViewById(ResourceIds.columnPlate9Title);
		subTitleTextView = findViewById(ResourceIds.columnPlate9Subtitle);
	}

	/**
	 * Used only by the Context-only constructor: no attributes are read, so setAttributes never
	 * runs and the subtitle keeps whatever line limit, ellipsizing and padding the layout gives
	 * it.
	 */
	private void init() {
		inflateViews();
	}

	/**
	 * A missing icon yields -1 and a missing title or subtitle yields null, which setAttributes
	 * treats as "keep the layout value". The TypedArray is recycled at the end and must not be
	 * read afterwards.
	 */
	private void readAttributes(AttributeSet attributeSet) {
		TypedArray iconColumnAttributes = getContext()
				.obtainStyledAttributes(attributeSet, StyleableAttrs.columnPlate9, 0, 0);

		iconId = iconColumnAttributes.getResourceId(StyleableAttrs.columnPlate9Icon, -1);
		titleText = iconColumnAttributes.getString(StyleableAttrs.columnPlate9Title);
		subtitleText = iconColumnAttributes.getString(StyleableAttrs.columnPlate9Subtitle);
		iconColumnAttributes.recycle();
	}

	private void setAttributes() {
		// -1 marks an absent icon attribute, so the layout's own image stays.
		if (iconId != -1) {
			iconImageView.setImageResource(iconId);
		}
		// isEmpty covers both null and "", so an empty attribute never clears the layout text.
		if (!TextUtils.isEmpty(titleText)) {
			titleTextView.setText(titleText);
		}
		if (!TextUtils.isEmpty(subtitleText)) {
			subTitleTextView.setText(subtitleText);
		}

		// Applied even when no subtitle attribute is set: the subtitle is held to one line with a
		// trailing ellipsis and gets horizontal padding from a dimension resource.
		subTitleTextView.setMaxLines(1);
		subTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
		int padding = getResources().getDimensionPixelSize(DimenIds.columnPlate9SubtitlePadding);
		subTitleTextView.setPadding(padding, 0, padding, 0);
	}

	public TextView getSubTitleTextView() {
		return subTitleTextView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	/**
	 * The field is updated too, although fields are read only by setAttributes during
	 * construction.
	 */
	public void setIcon(int iconId) {
		this.iconId = iconId;
		iconImageView.setImageResource(iconId);
	}

	public void setSubtitleText(String subtitleText) {
		this.subtitleText = subtitleText;
		subTitleTextView.setText(subtitleText);
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
		titleTextView.setText(titleText);
	}

	/**
	 * setAttributes needs the inflated views; readAttributes touches no views, so it could run on
	 * either side of inflateViews.
	 */
	private void init(AttributeSet attributeSet) {
		readAttributes(attributeSet);
		inflateViews();
		setAttributes();
	}
}
