package de.meldalio.smarthomeb2c.wizard.dataPrivacy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Asks for the data privacy consent (opened from the main screen while it is not given): the
 * settings page first, the details page on top of it; accepting on either ends the activity.
 */
public class DataPrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_data_privacy);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(ResourceIds.dataPrivacyContainer, new DataPrivacySettingsFragment())
                    .commit();
        }
    }

    void showDetails() {
        getSupportFragmentManager().beginTransaction()
                .replace(ResourceIds.dataPrivacyContainer, new DataPrivacyDetailsFragment())
                .addToBackStack(null)
                .commit();
    }

    void onConsentAccepted() {
        setResult(RESULT_OK);
        finish();
    }
}
