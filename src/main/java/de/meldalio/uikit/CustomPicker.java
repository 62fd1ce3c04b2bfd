/*
 * Implements a scrolling single-choice picker: a ListView of single-line custom-font rows over a
 * two-colour background whose middle band marks the selection, with gradient views fading the top
 * and bottom edges. Values passed to setDisplayedValues are wrapped with an empty padding row at
 * each end, so internal positions are the public ones plus one; setSelectedPosition adds that one
 * and getSelectedPosition subtracts it. Row views are created lazily, cached per position and
 * restyled as selected or unselected. A scroll listener snaps to a row when scrolling stops and
 * reselects through setSelectedPosition, which scrolls the chosen row into the band and then
 * notifies the listener.
 */
package de.meldalio.uikit;

import app.resources.ResourceIds.DimenIds;
import app.resources.ResourceIds.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import de.meldalio.uikit.customfontviews.Font;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomPicker extends RelativeLayout {
	/**
	 * Represents the absence of a valid position in the picker.
	 */
	private static final int INVALID_POSITION = Integer.MIN_VALUE + 50;
	private static final Logger  LOGGER        = LoggerFactory.getLogger(CustomPicker.class);
	private              ListView listView;
	private              CharSequence[] displayedValues;
	private              View           bottomShadow;
	private              View           topShadow;
	/**
	 * One cached TextView per padded position, filled lazily by the adapter; it starts empty so
	 * that setItemSelected does nothing before values are set.
	 */
	private              TextView[]     children;
	private AbsListView.OnScrollListener scrollListener;
	private OnSelectionChangedListener   selectionChangedListener;
	private int        itemHeight;
	private int        itemPaddingLeft;
	private Font       itemFont;
	private int        itemGravity;
	private int        defaultTextColor;
	private int        selectedTextColor;
	private float      selectedItemTextSize;
	private float      unselectedItemTextSize;
	private int        selectedItemColor;
	private int        unselectedItemColor;
	/**
	 * Index into the padded displayedValues, that is the public position plus one; it is 0, the
	 * leading padding row, until a selection is made.
	 */
	private int        selectedPosition;

	public CustomPicker(Context context) {
		super(context);
		children = new TextView[0];
		onCreate(context, null);
	}

	public CustomPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.children = new TextView[0];
		onCreate(context, attrs);
	}

	public CustomPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.children = new TextView[0];
		onCreate(context, attrs);
	}

	/**
	 * Every row starts full width, itemHeight tall and styled as unselected; setItemSelected later
	 * switches the colour and size of the chosen row. Sizes are given in pixels because they come
	 * from dimension resources already converted.
	 */
	private TextView newItemView(CharSequence text) {
		CustomFontTextView label = new CustomFontTextView(getContext());
		label.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
		label.setText(text);
		label.setGravity(itemGravity);
		label.setFont(itemFont);
		label.setTextColor(defaultTextColor);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedItemTextSize);
		label.setSingleLine();
		label.setPadding(itemPaddingLeft, 0, itemPaddingLeft, 0);
		return label;
	}

	private void onCreate(Context context, AttributeSet attrs) {
		// Attributes must be read first, because setContentView derives the view height, shadow
		// heights and selection inset from itemHeight.
		setupAttributes(attrs);
		setContentView(context);
	}

	/**
	 * Layer 0 fills the whole view with the unselected colour; layer 1, inset by
	 * getSelectionInset() at top and bottom, paints the selected colour only in the middle band.
	 * Example: itemHeight 40 gives a view height of 180 and an inset of 70, leaving a 40 px band,
	 * exactly one row.
	 */
	private void setBackgroundColors(int selectedColor, int unselectedColor) {
		Drawable[] layers = new Drawable[]{new ColorDrawable(unselectedColor), new ColorDrawable(selectedColor)};
		LayerDrawable backgroundDrawable = new LayerDrawable(layers);
		backgroundDrawable.setLayerInset(1, 0, getSelectionInset(), 0, getSelectionInset());
		backgroundDrawable.invalidateSelf();
		setBackground(backgroundDrawable);

		// Each gradient runs from the unselected colour to transparent, so rows fade as they near
		// an edge.
		GradientDrawable topGradient = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{unselectedColor, Color.TRANSPARENT});
		topShadow.setBackground(topGradient);

		GradientDrawable bottomGradient = new GradientDrawable(
				GradientDrawable.Orientation.BOTTOM_TOP,
				new int[]{unselectedColor, Color.TRANSPARENT});
		bottomShadow.setBackground(bottomGradient);
	}

	private void setContentView(Context context) {
		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, getRequiredHeight()));

		listView = new ListView(context);
		// No divider and a transparent selector keep the rows flush, so row tops line up with the
		// band offsets used when scrolling.
		listView.setDividerHeight(0);
		listView.setDivider(null);
		listView.setSelector(android.R.color.transparent);
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// The shadows are added after the list, so they are drawn over it.
		topShadow = new View(context);
		RelativeLayout.LayoutParams topShadowLayoutParams =
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						getShadowHeight());
		topShadowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		addView(topShadow, topShadowLayoutParams);

		bottomShadow = new View(context);
		RelativeLayout.LayoutParams bottomShadowLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				getShadowHeight());
		bottomShadowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(bottomShadow, bottomShadowLayoutParams);

		setBackgroundColors(selectedItemColor, unselectedItemColor);
		setupScrollBehavior();
		listView.setVerticalScrollBarEnabled(false);
	}

	private void setItemSelected(int position) {
		// The null check is needed because rows the adapter has not yet requested have no view.
		for (int i = 0; i < children.length; i++) {
			if (children[i] != null) {
				children[i].setTextColor((i == position) ? selectedTextColor : defaultTextColor);
				children[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, (i == position) ? selectedItemTextSize : unselectedItemTextSize);
			}
		}
	}

	private void setupAttributes(AttributeSet attrs) {
		if (attrs == null) {
			// Without XML attributes, fixed resource and colour defaults are used; the horizontal
			// padding reuses the item base-size dimension.
			itemHeight = getResources().getDimensionPixelSize(DimenIds.pickerItemHeight);
			itemFont = Font.TEXT_STYLE_1;
			defaultTextColor = ContextCompat.getColor(getContext(), android.R.color.black);
			selectedTextColor =  ContextCompat.getColor(getContext(), android.R.color.black);
			unselectedItemTextSize = getResources().getDimension(DimenIds.pickerItemBaseSize);
			selectedItemTextSize = getResources().getDimension(DimenIds.pickerSelectedItemTextSize);
			unselectedItemColor = ContextCompat.getColor(getContext(), android.R.color.white);
			selectedItemColor = ContextCompat.getColor(getContext(), android.R.color.black);
			itemPaddingLeft = getResources().getDimensionPixelSize(DimenIds.pickerItemBaseSize);
			itemGravity = Gravity.START|Gravity.CENTER_VERTICAL;
			return;
		}

		TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttrs.customPicker);
		this.itemHeight = ta.getDimensionPixelSize(StyleableAttrs.customPickerItemHeight,
				getResources().getDimensionPixelSize(DimenIds.pickerItemHeight));
		this.itemPaddingLeft = ta.getDimensionPixelSize(StyleableAttrs.customPickerItemPaddingLeft,
				getResources().getDimensionPixelSize(DimenIds.pickerItemBaseSize));
		this.unselectedItemTextSize = ta.getDimension(StyleableAttrs.customPickerUnselectedItemTextSize,
				getResources().getDimension(DimenIds.pickerItemBaseSize));
		this.selectedItemTextSize = ta.getDimension(StyleableAttrs.customPickerSelectedItemTextSize,
				getResources().getDimension(DimenIds.pickerItemBaseSize));
		this.itemFont = Font.fromInt(ta.getInteger(StyleableAttrs.customPickerItemFont, 0));

		this.defaultTextColor = ta.getColor(StyleableAttrs.customPickerDefaultTextColor, ContextCompat.getColor(getContext(), android.R.color.black));
		this.selectedTextColor = ta.getColor(StyleableAttrs.customPickerSelectedTextColor, ContextCompat.getColor(getContext(), android.R.color.black));
		this.selectedItemColor = ta.getColor(StyleableAttrs.customPickerSelectedItemColor, ContextCompat.getColor(getContext(), android.R.color.black));
		this.unselectedItemColor = ta.getColor(StyleableAttrs.customPickerUnselectedItemColor, ContextCompat.getColor(getContext(), android.R.color.white));
		setupGravity(ta.getInt(StyleableAttrs.customPickerItemGravity, 0));
		ta.recycle();
	}

	/**
	 * Maps 1 to centred and 2 to end-aligned text, both vertically centred; any value outside 0 to
	 * 2 sets only vertical centring.
	 */
	private void setupGravity(int g) {
		switch(g) {
			case 0:
				// start-aligned, vertically centred text
				itemGravity = Gravity.START|Gravity.CENTER_VERTICAL;
				break;
			case 1:
				itemGravity = Gravity.CENTER;
				break;
			case 2:
				itemGravity = Gravity.END|Gravity.CENTER_VERTICAL;
				break;
			default:
				itemGravity = Gravity.CENTER_VERTICAL;
				break;
		}
	}

	private void setupItems() {
		// Rebuilt on each call, discarding the views cached for earlier values.
		children = new TextView[displayedValues.length];

		BaseAdapter adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return displayedValues.length;
			}

			@Override
			public Object getItem(int position) {
				return displayedValues[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// convertView is ignored: each position keeps its own cached view, so recycling
				// never moves a selected style onto another value.
				if (children[position] == null) {
					children[position] = newItemView(displayedValues[position]);
					// The two padding rows are stretched to getSelectionInset() (70 px for 40 px
					// rows), so the first and last real values can be scrolled into the band.
					if (position == 0 || position == children.length - 1) {
						children[position].getLayoutParams().height = getSelectionInset();
					}
				}
				// Restyles the selected row whenever it is fetched, since its view may have been
				// created after the last setItemSelected call.
				if (selectedPosition == position) {
					setItemSelected(position);
				}
				return children[position];
			}
		};

		listView.setAdapter(adapter);
		listView.setOnItemClickListener((parent, view, position, id) -> {
			// Padding rows ignore clicks; the adapter position is turned into a public one because
			// setSelectedPosition adds one back.
			if (position > 0 && position < children.length - 1) {
				setSelectedPosition(position - 1, true);
			}
		});
	}

	private void setupScrollBehavior() {
		scrollListener = new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// When idle, the row now in the band is worked out and reselected; any other state
				// clears the highlight while the list moves.
				if (scrollState == SCROLL_STATE_IDLE) {
					View topView = listView.getChildAt(0);
					int position = 0;
					// When scrolling stops, the top row, if partly scrolled out, counts as passed
					// and the next one is chosen; this snaps to whole rows. The taller top padding
					// row counts as passed only once the first value is mostly above the band.
					if (topView.getTop() < 0 && (listView.getFirstVisiblePosition() > 0
							|| topView.getBottom() < getSelectionInset() - itemHeight / 2)) {
						// setSelectedPosition adds one more, so the row two below the first
						// visible one is chosen. Example with 40 px rows and first visible row 5
						// at top -10: row 6 sits at 30, row 7 at 70 (the band top), and passing 6
						// selects internal 7.
						position = listView.getFirstVisiblePosition() + 1;
					} else {
						// When the top row starts at 0, passing its index selects the row after
						// it. Example: row 0, 70 px tall, at 0 puts row 1 at 70, so passing 0
						// selects internal 1.
						position = listView.getFirstVisiblePosition();
					}
					setSelectedPosition(position, true);
				} else {
					// INVALID_POSITION matches no row index, so every row is drawn unselected
					// during the scroll.
					setItemSelected(INVALID_POSITION);
				}
			}
		};
		// subscribe to scroll state changes
		listView.setOnScrollListener(scrollListener);

		// On down, the parent is told not to intercept, so an enclosing scroll container cannot
		// take the vertical drag; up lifts that request. Each event is passed to the list's own
		// onTouchEvent and reported as consumed.
		listView.setOnTouchListener((view, motionEvent) -> {
			int action = motionEvent.getAction();
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					view.getParent().requestDisallowInterceptTouchEvent(true);
					break;
				case MotionEvent.ACTION_UP:
					view.getParent().requestDisallowInterceptTouchEvent(false);
					break;
			}

			view.onTouchEvent(motionEvent);
			return true;
		});
	}

	/**
	 * Returns the value of the currently selected item in the picker.
	 *
	 * @return the currently selected value, or {@code null} when the
	 * selected position is negative.
	 */
	public CharSequence getCurrentDisplayedValue() {
		// Indexes the padded array directly, so it returns "" while a padding row, including the
		// initial position 0, is selected.
		return selectedPosition >= 0 ? displayedValues[selectedPosition] : null;
	}

	/**
	 * @return the height calculated on theme-defined logic to show
	 * the picker with the correct number of visible items.
	 */
	public int getRequiredHeight() {
		// Together with the two 1.75-row insets this leaves exactly one row-high band: 4.5 − 2 ×
		// 1.75 = 1.
		return Math.round(itemHeight * 4.5f);
	}

	/**
	 * @return the position of the item that is currently selected in the picker.
	 */
	public int getSelectedPosition() {
		int correctPosition = 0;
		// Only internal positions 1 to length−2 hold real values. Example with three values,
		// padded length 5: internal 3 returns 2, while 0 or 4 logs an error and returns 0.
		if (selectedPosition > 0 && displayedValues.length - 1 > selectedPosition) {
			correctPosition = selectedPosition - 1;
		} else {
			LOGGER.error("invalid position {} for picker with {} valid positions; last is {}",
					selectedPosition,
					displayedValues.length - 2,
					displayedValues[displayedValues.length - 1]);
		}
		return correctPosition;
	}

	/**
	 * @return the height calculated on theme-defined logic to show
	 * the picker selected item (when an item is selected).
	 */
	public int getSelectionInset() {
		return Math.round(itemHeight * 1.75f);
	}

	/**
	 * @return the height calculated on theme-defined logic to show
	 * the gradient shadows above and below the selected picker item.
	 */
	public int getShadowHeight() {
		// Example: 0.75 × 40 px rows gives 30 px shadows.
		return Math.round(itemHeight * 0.75f);
	}

	/**
	 * Sets values to be displayed and creates appropriate content views for these.
	 *
	 * @param displayedValues the values to show
	 */
	public void setDisplayedValues(CharSequence[] displayedValues) {
		// Two extra slots: the given values are copied to indices 1..n and both ends hold "", e.g.
		// {a, b} becomes {"", a, b, ""}.
		this.displayedValues = new CharSequence[displayedValues.length + 2];
		System.arraycopy(displayedValues, 0, this.displayedValues, 1, displayedValues.length);
		this.displayedValues[0] = "";
		this.displayedValues[this.displayedValues.length - 1] = "";
		// Rebuilds the cache and adapter; selectedPosition is not reset, so it still refers to the
		// earlier padded index.
		setupItems();
	}

	/**
	 * Adds a {@link OnSelectionChangedListener} to this Picker.
	 *
	 * @param changedListener the listener to notify on selection changes
	 */
	public void setOnSelectionChangedListener(OnSelectionChangedListener changedListener) {
		selectionChangedListener = changedListener;
	}

	/**
	 * Sets the position of the item that should be selected.
	 * <p>
	 * If listener configured, will fire event and pass new selection
	 * index.
	 * </p>
	 *
	 * @param position the position of the item to be selected from the list
	 * @param smooth   if {@code true}, the operation will perform a smooth scroll
	 *                 from the previous position to the target.
	 */
	public void setSelectedPosition(int position, boolean smooth) {
		// Turns the public position into the padded index.
		final int targetPos = position + 1;
		// Detaching the snap listener first stops the scroll started below from being treated as a
		// user scroll and reselecting.
		listView.setOnScrollListener(null);
		this.selectedPosition = targetPos;
		// The highlight is applied at once; scrolling and the callback wait for post so that the
		// list has laid out.
		setItemSelected(targetPos);
		listView.post(() -> {
			if (smooth) {
				listView.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

					}

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						// The snap listener returns once the scroll settles or the user takes over.
						if (scrollState != SCROLL_STATE_FLING) {
							listView.setOnScrollListener(scrollListener);
							// A user drag is forwarded so that the snap listener clears the
							// highlight for this state change too.
							if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
								scrollListener.onScrollStateChanged(view, scrollState);
							}
						}
					}
				});
				// Scrolls so the target row's top lands on the band's top edge.
				listView.smoothScrollToPositionFromTop(targetPos, getSelectionInset());
			} else {
				listView.setSelectionFromTop(targetPos, getSelectionInset());
				listView.setOnScrollListener(scrollListener);
			}
			if (selectionChangedListener != null) {
				// The listener gets the public index from getSelectedPosition, which logs an error
				// and reports 0 for a padding row.
				selectionChangedListener.onSelection(CustomPicker.this, getSelectedPosition());
			}
		});
	}

	public interface OnSelectionChangedListener {
		void onSelection(CustomPicker picker, int newIndex);
	}
}
