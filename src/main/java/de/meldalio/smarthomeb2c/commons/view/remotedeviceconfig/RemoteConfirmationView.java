/*
 * Shows a device name and a control name in a vertically centred layout inflated into this
 * LinearLayout. newInstance creates the view in code and fills both texts through the two setters,
 * which need the text views that setContentView finds.
 */
package de.meldalio.smarthomeb2c.commons.view.remotedeviceconfig;

import resources.ResourceIds;
import app.resources.LayoutIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RemoteConfirmationView extends LinearLayout {

	private TextView deviceNameView;
	private TextView controlName;

	public RemoteConfirmationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContentView(context);
	}

	public RemoteConfirmationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setContentView(context);
	}

	private RemoteConfirmationView(Context context) {
		super(context);
		setContentView(context);
	}

	private void initViews() {
		deviceNameView = (TextView) findViewById(ResourceIds.device_name);
		controlName = (TextView) findViewById(ResourceIds.control_name);
	}

	/**
	 * Uses the private constructor, which inflates the layout, so the setters can be called
	 * straight away.
	 */
	public static RemoteConfirmationView newInstance(Context context, String deviceName, String controlName) {
		final RemoteConfirmationView remoteConfirmationView = new RemoteConfirmationView(context);

		remoteConfirmationView.setDeviceName(deviceName);
		remoteConfirmationView.setControlName(controlName);

		return remoteConfirmationView;
	}

	/**
	 * Inflates the layout into this view, makes it fill its parent in both directions, and then
	 * looks up the text views used by the setters.
	 */
	private void setContentView(Context context) {
		View.inflate(context, LayoutIds.remote_confirmation_view, this);

		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);

		initViews();
	}

	public void setControlName(String controlName) {
		this.controlName.setText(controlName);
	}

	public void setDeviceName(String deviceName) {
		this.deviceNameView.setText(deviceName);
	}
}
