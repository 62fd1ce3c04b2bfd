/*
 * Binds a Toolbar root and its title and subtitle text views found by resource id; the Toolbar is
 * both the root and the toolbar field, and a missing text view makes bind throw a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding3 implements ViewBinding {

	@NonNull



	public final TextView subtitleView;



	@NonNull



	public final TextView titleView;



	@NonNull



	public final Toolbar toolbar;



	private final Toolbar rootView;



	private ToolbarBinding3(@NonNull Toolbar rootView, @NonNull TextView titleView,

			@NonNull Toolbar toolbar, @NonNull TextView subtitleView) {

		this.rootView = rootView;

		this.titleView = titleView;

		this.toolbar = toolbar;

		this.subtitleView = subtitleView;

	}



	@Override

	@NonNull

	public Toolbar getRoot() {

		return rootView;

	}



	@NonNull

	public static ToolbarBinding3 bind(@NonNull View rootView) {

		int id;

		// The title is searched before the subtitle, so if both are missing the exception names
		// toolbarTitle.
		missingId: {

			id = ResourceIds.toolbarTitle;

			TextView titleView = ViewBindings.findChildViewById(rootView, id);

			if (titleView == null) {

				break missingId;

			}



			Toolbar toolbar = (Toolbar) rootView;



			id = ResourceIds.toolbarSubtitle;

			TextView subtitleView = ViewBindings.findChildViewById(rootView, id);

			if (subtitleView == null) {

				break missingId;

			}



			// toolbar is passed twice, once as the root and once as the toolbar field, so getRoot
			// and toolbar return the same object.
			return new ToolbarBinding3(toolbar, titleView, toolbar, subtitleView);

		}

		String missingId = rootView.getResources().getResourceName(id);

		throw new NullPointerException("Missing required view with ID: ".concat(missingId));

	}

}
