/*
 * Abstract data-binding base for a schedule row: a subclass constructor hands over eleven views,
 * from a divider and icons to a progress bar, card and switch, which are stored as public final
 * fields, and the subclass must implement setViewModel for the ToggleItem kept in the protected
 * viewModel field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dashboard.ToggleItem;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public abstract class AbstractScheduleBinding extends ViewDataBinding {
	public final View divider;
	public final ConstraintLayout root;
	public final RelativeLayout container;
	public final ImageView icon;
	public final ImageView badge;
	public final CustomFontTextView title;
	public final ImageView action;
	public final ProgressBar progress;
	public final CustomFontTextView subtitle;
	public final CardView card;
	public final SwitchCompat toggle;
	protected ToggleItem viewModel;
	/**
	 * rootView is the binding's root and goes to the superclass, while root is a separate
	 * ConstraintLayout parameter kept in the root field.
	 */
	protected AbstractScheduleBinding(Object bindingComponent, View rootView, int localFieldCount
			, View divider
			, ConstraintLayout root
			, RelativeLayout container
			, ImageView icon
			, ImageView badge
			, CustomFontTextView title
			, ImageView action
			, ProgressBar progress
			, CustomFontTextView subtitle
			, CardView card
			, SwitchCompat toggle
		) {
		super(bindingComponent, rootView, localFieldCount);
		this.divider = divider;
		this.root = root;
		this.container = container;
		this.icon = icon;
		this.badge = badge;
		this.title = title;
		this.action = action;
		this.progress = progress;
		this.subtitle = subtitle;
		this.card = card;
		this.toggle = toggle;
	}
	public abstract void setViewModel(ToggleItem viewModel);
}
