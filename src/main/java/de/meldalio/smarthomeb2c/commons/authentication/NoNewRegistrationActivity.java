package de.meldalio.smarthomeb2c.commons.authentication;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.meldalio.smarthomeb2c.R;

/**
 * Opened from the login's registration link: tells that no new account can be registered here and
 * closes on its button.
 */
public class NoNewRegistrationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_new_registration);
        findViewById(R.id.no_new_registration_close).setOnClickListener(v -> finish());
    }
}
