/*
 * Wraps a view that is itself a DayOfWeekVerticalPicker, exposing it both as the root and as
 * dayPicker; there is no inflate method, so callers pass an existing view to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.meldalio.smarthomeb2c.commons.view.dayPicker.DayOfWeekVerticalPicker;

public final class DayPickerBinding implements ViewBinding {

	@NonNull



	public final DayOfWeekVerticalPicker dayPicker;



	private final DayOfWeekVerticalPicker rootView;



	private DayPickerBinding(@NonNull DayOfWeekVerticalPicker rootView,

			@NonNull DayOfWeekVerticalPicker dayPicker) {

		this.rootView = rootView;

		this.dayPicker = dayPicker;

	}



	@Override

	@NonNull

	public DayOfWeekVerticalPicker getRoot() {

		return rootView;

	}



	@NonNull

	public static DayPickerBinding bind(@NonNull View rootView) {

		// Null is rejected with an exception whose message is rootView; any other view that is not
		// the picker fails on the cast below.
		if (rootView == null) {

			throw new NullPointerException("rootView");

		}



		DayOfWeekVerticalPicker dayPicker = (DayOfWeekVerticalPicker) rootView;

		return new DayPickerBinding((DayOfWeekVerticalPicker) rootView, dayPicker);

	}

}
