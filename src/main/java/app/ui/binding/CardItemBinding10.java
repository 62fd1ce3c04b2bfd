package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a card item; the root CardView is also exposed as card, and seven children are
 * required.
 */
public final class CardItemBinding10 implements ViewBinding {

	@NonNull



	public final CardView card;



	@NonNull



	public final CheckBox checkBox;



	@NonNull



	public final View divider;



	@NonNull



	public final FrameLayout frame;



	@NonNull



	public final ImageView icon;



	@NonNull



	public final View separator;



	@NonNull



	public final TextView subtitle;



	@NonNull



	public final TextView title;



	private final CardView rootView;



	private CardItemBinding10(@NonNull CardView rootView, @NonNull View divider,

			@NonNull CardView card, @NonNull CheckBox checkBox, @NonNull FrameLayout frame,

			@NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle,

			@NonNull View separator) {

		this.rootView = rootView;

		this.divider = divider;

		this.card = card;

		this.checkBox = checkBox;

		this.frame = frame;

		this.icon = icon;

		this.title = title;

		this.subtitle = subtitle;

		this.separator = separator;

	}



	@Override

	@NonNull

	public CardView getRoot() {

		return rootView;

	}



	@NonNull

	public static CardItemBinding10 inflate(@NonNull LayoutInflater inflater,

			@Nullable ViewGroup parent, boolean attachToParent) {

		// Inflated without attaching so layout params from the parent apply; a true attachToParent
		// needs a non-null parent or addView throws.
		View root = inflater.inflate(LayoutIds.cardItem, parent, false);

		if (attachToParent) {

			parent.addView(root);

		}

		return bind(root);

	}



	@NonNull

	public static CardItemBinding10 bind(@NonNull View rootView) {

		int id;

		// Children are looked up one at a time; the first one not found stops the lookup with id
		// still set to it, so the exception names exactly that view.
		missingId: {

			id = ResourceIds.cardDivider;

			View divider = ViewBindings.findChildViewById(rootView, id);

			if (divider == null) {

				break missingId;

			}



			// The root must be a CardView or this cast throws ClassCastException.
			CardView card = (CardView) rootView;



			id = ResourceIds.cardCheckBox;

			CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);

			if (checkBox == null) {

				break missingId;

			}



			id = ResourceIds.cardFrame;

			FrameLayout frame = ViewBindings.findChildViewById(rootView, id);

			if (frame == null) {

				break missingId;

			}



			id = ResourceIds.cardIcon;

			ImageView icon = ViewBindings.findChildViewById(rootView, id);

			if (icon == null) {

				break missingId;

			}



			id = ResourceIds.cardTitle;

			TextView title = ViewBindings.findChildViewById(rootView, id);

			if (title == null) {

				break missingId;

			}



			id = ResourceIds.cardSubtitle;

			TextView subtitle = ViewBindings.findChildViewById(rootView, id);

			if (subtitle == null) {

				break missingId;

			}



			id = ResourceIds.cardSeparator;

			View separator = ViewBindings.findChildViewById(rootView, id);

			if (separator == null) {

				break missingId;

			}



			return new CardItemBinding10((CardView) rootView, divider, card, checkBox, frame, icon,

					title, subtitle, separator);

		}

		// getResourceName turns the numeric id into its resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);

		throw new NullPointerException("Missing required view with ID: ".concat(missingId));

	}

}
