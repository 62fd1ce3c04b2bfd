package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import de.meldalio.uikit.customfontviews.CustomFontTextView;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a checkable row; the root ConstraintLayout is also exposed as container.
 */
public final class CheckableItemBinding2 implements ViewBinding {

	@NonNull



	public final CheckBox checkBox;



	@NonNull



	public final ConstraintLayout container;



	@NonNull



	public final CustomFontTextView label;



	private final ConstraintLayout rootView;



	private CheckableItemBinding2(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,

			@NonNull ConstraintLayout container, @NonNull CustomFontTextView label) {

		this.rootView = rootView;

		this.checkBox = checkBox;

		this.container = container;

		this.label = label;

	}



	@Override

	@NonNull

	public ConstraintLayout getRoot() {

		return rootView;

	}



	@NonNull

	public static CheckableItemBinding2 inflate(@NonNull LayoutInflater inflater,

			@Nullable ViewGroup parent, boolean attachToParent) {

		// Inflated without attaching so layout params from the parent apply; a true attachToParent
		// needs a non-null parent or addView throws.
		View root = inflater.inflate(LayoutIds.checkableItem, parent, false);

		if (attachToParent) {

			parent.addView(root);

		}

		return bind(root);

	}



	@NonNull

	public static CheckableItemBinding2 bind(@NonNull View rootView) {

		int id;

		// A missing required child breaks out with id naming it, which is then reported in the
		// exception text.
		missingId: {

			id = ResourceIds.itemCheckBox;

			CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);

			if (checkBox == null) {

				break missingId;

			}



			// The root must be a ConstraintLayout or this cast throws ClassCastException.
			ConstraintLayout container = (ConstraintLayout) rootView;



			id = ResourceIds.itemLabel;

			CustomFontTextView label = ViewBindings.findChildViewById(rootView, id);

			if (label == null) {

				break missingId;

			}



			return new CheckableItemBinding2((ConstraintLayout) rootView, checkBox, container,

					label);

		}

		String missingId = rootView.getResources().getResourceName(id);

		throw new NullPointerException("Missing required view with ID: ".concat(missingId));

	}

}
