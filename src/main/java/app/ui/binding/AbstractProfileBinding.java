/*
 * Abstract data-binding base for a profile layout: a subclass constructor passes in the container,
 * title, subtitle and content views, which are kept as public final fields, and the subclass must
 * implement setViewModel for the HeatingProfileViewModel held in the protected viewModel field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfileViewModel;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

public abstract class AbstractProfileBinding extends ViewDataBinding {
	public final RelativeLayout container;
	public final CustomFontTextView title;
	public final CustomFontTextView subtitle;
	public final LinearLayout content;
	/**
	 * Nothing in this class assigns it, so it stays null until a subclass sets it.
	 */
	protected HeatingProfileViewModel viewModel;
	protected AbstractProfileBinding(Object bindingComponent, View root, int localFieldCount
			, RelativeLayout container
			, CustomFontTextView title
			, CustomFontTextView subtitle
			, LinearLayout content
		) {
		super(bindingComponent, root, localFieldCount);
		this.container = container;
		this.title = title;
		this.subtitle = subtitle;
		this.content = content;
	}
	public abstract void setViewModel(HeatingProfileViewModel viewModel);
}
