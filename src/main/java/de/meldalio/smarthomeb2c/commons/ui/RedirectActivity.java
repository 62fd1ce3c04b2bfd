package de.meldalio.smarthomeb2c.commons.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageIntentService;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;

/**
 * This activity is needed to pass data from a PushNotification to the App.
 * The data is passed via the extras in the intent, which fires this activity.
 */
public class RedirectActivity extends Activity {

    private void forwardPushIntent(final Intent receivedIntent) {
		Intent forwardIntent = new Intent(getApplicationContext(), PushMessageIntentService.class);
		Bundle receivedExtras = receivedIntent.getExtras();
		if (receivedExtras != null) {
			receivedExtras.putBoolean("RedirectActivity.fromBackground", true);
			forwardIntent.putExtras(receivedExtras);
		} // set data to the intent
		forwardIntent.setData(receivedIntent.getData());
		PushMessageIntentService.enqueue(this, forwardIntent);
    }

	private void openStartScreen() {
		Intent startIntent = new Intent(getApplicationContext(), StartScreenActivityRx.class);
		startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(startIntent);
	}

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Intent receivedIntent = getIntent();
		if (receivedIntent != null) {
			forwardPushIntent(receivedIntent);
		} else {
			openStartScreen();
		}
        finish();
    }
}
