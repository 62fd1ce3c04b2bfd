package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout whose root is a LinearLayout holding one required RecyclerView.
 */
public final class RecyclerListBinding3 implements ViewBinding {

	@NonNull



	public final RecyclerView recyclerView;



	private final LinearLayout rootView;



	private RecyclerListBinding3(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {

		this.rootView = rootView;

		this.recyclerView = recyclerView;

	}



	@Override

	@NonNull

	public LinearLayout getRoot() {

		return rootView;

	}



	@NonNull

	public static RecyclerListBinding3 inflate(@NonNull LayoutInflater inflater) {

		return inflate(inflater, null, false);

	}



	@NonNull

	public static RecyclerListBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

		// Inflated without attaching so the parent's layout params apply; attachToParent then adds
		// it by hand, which needs a non-null parent.
		View root = inflater.inflate(LayoutIds.recyclerList, parent, false);

		if (attachToParent) {

			parent.addView(root);

		}

		return bind(root);

	}



	@NonNull

	public static RecyclerListBinding3 bind(@NonNull View rootView) {

		int id;

		// Any missing required child breaks out here, and id then holds the one that failed, which
		// the error message names.
		missingId: {

			id = ResourceIds.recyclerView;

			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);

			if (recyclerView == null) {

				break missingId;

			}



			// Casting the root throws ClassCastException if the layout root is not a LinearLayout.
			return new RecyclerListBinding3((LinearLayout) rootView, recyclerView);

		}

		String missingId = rootView.getResources().getResourceName(id);

		throw new NullPointerException("Missing required view with ID: ".concat(missingId));

	}

}
