/*
 * Activity base class that exposes an injected dispatching injector and runs
 * ComponentInjection.injectActivity before the superclass onCreate.
 */
package app.di3;

import android.os.Bundle;

import app.injection.ComponentInjection;
import app.injection.HasInjector;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

public abstract class DaggerActivity extends androidx.appcompat.app.AppCompatActivity implements HasInjector {

    DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first so the injector field is set before super.onCreate, where restored
        // fragments may already be created.
        ComponentInjection.injectActivity(this);
        super.onCreate(savedInstanceState);
    }
}
