/*
 * Shows the text of one license under a toolbar with a back arrow. newInstance stores the text in
 * the argument bundle under "licenseText". onCreateView inflates the section layout, binds the
 * toolbar and text view, sets the title and back action, then copies the text from the arguments
 * into the view. Keeping the text in arguments rather than a field lets it survive recreation of
 * the fragment.
 */
package de.meldalio.smarthomeb2c.commons.licenses;

import dagger.android.support.AndroidSupportInjection;

import resources.StringIds;

import app.ui.binding.LinearSectionBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;

public class LicenseDetailsFragment extends BaseFragment {

  Toolbar toolbar;
  TextView licenseTitle;
  TextView licenseTextView;
  private LinearSectionBinding binding;

  private void onBackClicked(View v) {
    requireActivity().onBackPressed();
  }

  public static LicenseDetailsFragment newInstance(String licenseText) {
    LicenseDetailsFragment licenseDetailsFragment = new LicenseDetailsFragment();
    Bundle args = new Bundle();
    args.putString("licenseText", licenseText);
    licenseDetailsFragment.setArguments(args);
    return licenseDetailsFragment;
  }

  private void bindViews() {
    toolbar = binding.toolbar.getRoot();
    licenseTitle = binding.toolbar.titleText;
    licenseTextView = binding.sectionText;

    licenseTitle.setText(StringIds.licenses_title);
    toolbar.setNavigationOnClickListener(this::onBackClicked);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injects in onAttach, which runs before onCreate and before any view is created.
    AndroidSupportInjection.inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = LinearSectionBinding.inflate(inflater, container, false);
    bindViews();

    Bundle arguments = getArguments();
    // With no arguments, for example when built without newInstance, the text view is left unset.
    if (arguments != null) {
      licenseTextView.setText(arguments.getString("licenseText"));
    }
    return binding.getRoot();
  }
}
