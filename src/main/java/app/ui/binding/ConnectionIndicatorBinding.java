/*
 * Wraps a view tree that must hold the connection text view. bind looks that child up once and
 * fails fast when it is absent. It keeps both the root and the child so callers reach them without
 * further lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

/**
 * View binding for the included connection indicator: the text that shows how the gateway is
 * reached.
 */
public final class ConnectionIndicatorBinding implements ViewBinding {

	@NonNull
	public final TextView connectionText;

	private final View rootView;

	private ConnectionIndicatorBinding(@NonNull View rootView, @NonNull TextView connectionText) {
		this.rootView = rootView;
		this.connectionText = connectionText;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static ConnectionIndicatorBinding bind(@NonNull View rootView) {
		// The id is held in a local so the same value drives both the lookup and the resource name
		// in the error message.
		int id = ResourceIds.connectionText;
		TextView connectionText = ViewBindings.findChildViewById(rootView, id);
		if (connectionText == null) {
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		return new ConnectionIndicatorBinding(rootView, connectionText);
	}
}
