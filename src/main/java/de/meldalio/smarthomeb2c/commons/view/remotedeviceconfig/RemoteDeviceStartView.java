/*
 * Shows a start screen with one ProgressButton, whose click is passed to the OnStartListener
 * together with this view. The click handler reads the listener field only when clicked, so the
 * listener can be set before or after construction. setSpinningState lets the caller show the
 * button's busy state while the work started by the click runs.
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

import de.meldalio.uikit.button.ProgressButton;

public class RemoteDeviceStartView extends LinearLayout {

	private ProgressButton startButton;
	private OnStartListener startListener;

	public RemoteDeviceStartView(Context context) {
		super(context);
		setContentView(context);
	}

	public RemoteDeviceStartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContentView(context);
	}

	public RemoteDeviceStartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setContentView(context);
	}

	public static RemoteDeviceStartView newInstance(Context context, OnStartListener startListener) {
		final RemoteDeviceStartView remoteDeviceStartView = new RemoteDeviceStartView(context);

		remoteDeviceStartView.setOnStartListener(startListener);

		return remoteDeviceStartView;
	}

	private void setContentView(Context context) {
		View.inflate(context, LayoutIds.remote_device_start_view, this);

		// As wide as the screen in pixels whatever the parent's width, and as tall as its parent.
		setLayoutParams(new LayoutParams(getResources().getDisplayMetrics().widthPixels, LayoutParams.MATCH_PARENT));
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);

		startButton = (ProgressButton) findViewById(ResourceIds.start_button);
		startButton.setTitle(getContext().getString(ResourceIds2.remote_device_start_button));
		startButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are ignored while no listener is set.
				if (startListener != null) {
					startListener.onStart(RemoteDeviceStartView.this);
				}
			}
		});

	}

	public void setOnStartListener(OnStartListener startListener) {
		this.startListener = startListener;
	}

	/**
	 * Passes the state straight to the button found in setContentView.
	 */
	public void setSpinningState(boolean spinningState) {
		startButton.setSpinningState(spinningState);
	}

	public interface OnStartListener {
		void onStart(RemoteDeviceStartView dreamSetUpStart);
	}
}
