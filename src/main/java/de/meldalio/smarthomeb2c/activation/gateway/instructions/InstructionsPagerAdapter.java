/*
 * Supplies the two pages of the setup instructions pager and their tab titles. Position 0 maps to
 * one instruction fragment and position 1 to the other, and getCount keeps the pager inside that
 * range.
 */
package de.meldalio.smarthomeb2c.activation.gateway.instructions;

import app.resources.StringIds;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class InstructionsPagerAdapter extends FragmentPagerAdapter {

  private final Context context;

  InstructionsPagerAdapter(final FragmentManager fm, Context context) {
    // With this behavior only the page on screen is resumed; the other page goes no further than
    // started.
    super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.context = context;
  }

  @NonNull
  @Override
  public Fragment getItem(final int position) {
    switch (position) {
      case 0:
        return new HomeBaseSetupInstructionsFragment();
      case 1:
        return new SpeedPortSetupInstructionsFragment();
      default:
        // Reached only for positions other than 0 and 1, which the pager requests only if getCount
        // grows past 2.
        throw new IllegalArgumentException("No instructions fragment for position " + position);
    }
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(final int position) {
    switch (position) {
      case 0:
        return context.getString(StringIds.Af);
      case 1:
        return context.getString(StringIds.Bf);
      default:
        // Positions other than 0 and 1 get no title.
        return null;
    }
  }
}
