/*
 * Offers two choices, override and select again, and sends each click to the matching
 * OnButtonTakenListener method. One shared click listener tells the two buttons apart by view id,
 * and clicks are dropped while no listener is set. setSpecificText fills the explanatory text view
 * found during setContentView.
 */
package de.meldalio.smarthomeb2c.commons.view.remotedeviceconfig;

import resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.meldalio.uikit.button.ProgressButton;

public class RemoteTakenButtonView extends LinearLayout {

	private OnButtonTakenListener onButtonTakenListener;
	private TextView specificTextView;
	private ProgressButton overrideButton;
	private View selectAgainButton;

	public RemoteTakenButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContentView(context);
	}

	public RemoteTakenButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setContentView(context);
	}

	public RemoteTakenButtonView(Context context) {
		super(context);
		setContentView(context);
	}

	private void initViews() {
		specificTextView = (TextView) findViewById(ResourceIds.specific_text);
		overrideButton = (ProgressButton) findViewById(ResourceIds.override_button);
		overrideButton.setTitle(getContext().getString(ResourceIds2.remote_taken_button_override));
		selectAgainButton = findViewById(ResourceIds.select_again_button);

		// Reads onButtonTakenListener at click time, so a listener set later through
		// setOnButtonTakenListener is still used; a click from any other id does nothing.
		final OnClickListener clickListener = v -> {
			if (onButtonTakenListener != null) {
				int id = v.getId();
				if (id == ResourceIds.override_button) {
					onButtonTakenListener.onOverrideSelected();
				} else if (id == ResourceIds.select_again_button) {
					onButtonTakenListener.onSelectAgainSelected();
				}
			}
		};

		overrideButton.setOnClickListener(clickListener);
		selectAgainButton.setOnClickListener(clickListener);
	}

	public static RemoteTakenButtonView newInstance(Context context, OnButtonTakenListener onButtonTakenListener) {
		final RemoteTakenButtonView remoteTakenButtonView = new RemoteTakenButtonView(context);

		remoteTakenButtonView.setOnButtonTakenListener(onButtonTakenListener);

		return remoteTakenButtonView;
	}

	private void setContentView(Context context) {
		View.inflate(context, LayoutIds.remote_taken_button_view, this);

		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// The width is the screen width in pixels, as in the start and button config views, and
		// the height fills the parent.
		setLayoutParams(new LayoutParams(getResources().getDisplayMetrics().widthPixels, LayoutParams.MATCH_PARENT));

		initViews();
	}

	public void setOnButtonTakenListener(OnButtonTakenListener onButtonTakenListener) {
		this.onButtonTakenListener = onButtonTakenListener;
	}

	/**
	 * Relies on initViews having run, which every constructor ensures through setContentView.
	 */
	public void setSpecificText(String specificText) {
		this.specificTextView.setText(specificText);
	}

	public interface OnButtonTakenListener {
		void onOverrideSelected();

		void onSelectAgainSelected();
	}
}
