/*
 * Hosts the tabbed setup instructions screen: a ViewPager with the two instruction pages, a tab
 * strip, and the activity's ResourceIds.sn text set to zf. The start page and each later page
 * change are passed to ActivationTracker.trackInstructions as a page index. A back press pops the
 * activity's back stack.
 */
package de.meldalio.smarthomeb2c.activation.gateway.instructions;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import app.ui.binding.TabPagerBinding;

import analytics.tracking.ActivationTracker;

import navigation.FragmentBackHandler;

import pages.InitialPageProvider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import dagger.android.support.AndroidSupportInjection;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;

public final class SetupInstructionsFragment extends BaseFragment implements FragmentBackHandler {

  public static final String TAG = "SetupInstructionsFragment";

  ActivationTracker presenter;

  private TabPagerBinding binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AndroidSupportInjection.inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_setup_instructions, container, false);
  }

  @Override
  public void onDestroyView() {
    binding = null;
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The binding stays valid until onDestroyView clears it.
    binding = TabPagerBinding.bind(view);
    showTitle();
    // The adapter uses this fragment's child fragment manager, so the pages come and go with this
    // screen and show again when it is opened again.
    binding.viewPager.setAdapter(new InstructionsPagerAdapter(getChildFragmentManager(), getContext()));
    binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(final int position) {
        // Receives the new index each time the user moves to another page, for example 1 after
        // swiping from the first page to the second.
        presenter.trackInstructions(position);
      }

      @Override
      public void onPageScrollStateChanged(final int state) {

      }
    });
    // The tabs take their labels from the adapter's getPageTitle: Af for position 0 and Bf for
    // position 1.
    binding.tabLayout.setupWithViewPager(binding.viewPager);
    // Reports the start page once; onPageSelected reports the changes that follow.
    presenter.trackInstructions(new InitialPageProvider().getInitialPage());
  }

  private void showTitle() {
    // Skipped when there is no activity or no view with id ResourceIds.sn.
    if (fragmentActivity != null) {
      TextView tv = fragmentActivity.findViewById(ResourceIds.sn);
      if (tv != null)
        tv.setText(StringIds.zf);
    }
  }

  @Override
  public boolean onBackPressed() {
    // Pops the activity's back stack and returns true in every case.
    fragmentActivity.getSupportFragmentManager().popBackStack();
    return true;
  }

  public static SetupInstructionsFragment newInstance() {
    return new SetupInstructionsFragment();
  }
}
