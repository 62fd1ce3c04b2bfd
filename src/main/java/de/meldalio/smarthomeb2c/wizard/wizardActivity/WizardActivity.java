/*
 * Runs the first-run wizard. WizardPresenter, kept as a ViewModel across configuration changes,
 * owns the current page and the finished flag, and this activity mirrors them onto a tabbed
 * ViewPager. Swipes flow from the pager into the presenter, and page changes flow back through
 * LiveData. A true finished flag opens StartScreenActivityRx and closes the wizard, so back does
 * not return to it.
 */
package de.meldalio.smarthomeb2c.wizard.wizardActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.resources.LayoutIds;
import app.ui.binding.WizardBinding;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import de.meldalio.smarthomeb2c.wizard.wizardActivity.pages.WizardPagerAdapter;

/**
 * First-run screen: the wizard pages in a pager with tabs and a next button; after the last page
 * the start screen takes over.
 */
public class WizardActivity extends AppCompatActivity {

    public FeatureFlags featureFlags;

    @Inject
    public ViewModelFactory<WizardPresenter> viewModelFactory;

    public PreferencesProvider preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first because viewModelFactory is needed a few lines below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        WizardPresenter presenter = new ViewModelProvider(this, viewModelFactory).get(WizardPresenter.class);
        WizardBinding binding = DataBindingUtil.setContentView(this, LayoutIds.activity_wizard);
        // The lifecycle owner lets the layout's bindings follow the presenter's LiveData.
        binding.setLifecycleOwner(this);
        binding.setViewModel(presenter);

        binding.pager.setAdapter(new WizardPagerAdapter(getSupportFragmentManager()));
        binding.tabLayout.setupWithViewPager(binding.pager);
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.onPageSelected(position);
            }
        });

        // This also restores the kept page after recreation, since LiveData hands its current
        // value to a new observer.
        presenter.getPage().observe(this, binding.pager::setCurrentItem);
        presenter.getFinished().observe(this, finished -> {
            // finished starts false and is only ever set to true, so it is never null here.
            if (finished) {
                startActivity(new Intent(this, StartScreenActivityRx.class));
                finish();
            }
        });
    }
}
