/*
 * Lists bundled libraries by name and opens a detail screen with the filled-in license text when
 * one is tapped. onCreateView builds a LicenseRepository from the app assets and turns each entry
 * into a one-key map for a SimpleAdapter. It keeps the entry list, so a tapped position maps back
 * to its entry. The injected navigator then shows the detail screen with text from the repository.
 */
package de.meldalio.smarthomeb2c.commons.licenses;

import dagger.android.support.AndroidSupportInjection;

import app.resources.LayoutIds;
import resources.ResourceIds;
import resources.StringIds;

import app.ui.binding.ListSectionBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LicenseListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

  AppScreenNavigator licenseDialog;

  private final List<Map<String, String>> licenseItems = new ArrayList<>();

  private LicenseRepository licenseRepository;

  private List<LicenseEntry> licenses;

  private void onBackClicked(View v) {
    requireActivity().onBackPressed();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    AndroidSupportInjection.inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ListSectionBinding binding = ListSectionBinding.inflate(inflater, container, false);
    binding.toolbar.titleText.setText(StringIds.licenses_title);
    binding.toolbar.toolbar.setNavigationOnClickListener(this::onBackClicked);

    Context context = getContext();
    // Without a context, no repository is built and no adapter is set, so the list stays empty and
    // no item can be clicked.
    if (context == null) return binding.getRoot();

    try {
      licenseRepository = new LicenseRepository(context.getAssets());
      // Removes rows from an earlier view of the same fragment instance, so names are not listed
      // twice.
      licenseItems.clear();
      licenses = licenseRepository.getLibraries();
      for (LicenseEntry license : licenses) {
        Map<String, String> licenseDisplayValue = new HashMap<String, String>() {
          {
            put("libraryName", license.getName());
          }
        };
        licenseItems.add(licenseDisplayValue);
      }

      int libraryNameViewId = ResourceIds.library_name;
      String libraryName = "libraryName";
      SimpleAdapter adapter = new SimpleAdapter(context, licenseItems, LayoutIds.license_list_item, new String[]{libraryName}, new int[]{libraryNameViewId});
      binding.list.setAdapter(adapter);
      binding.list.setOnItemClickListener(this);

    } catch (IOException e) {
      // A failure to read any asset becomes an unchecked exception, so the screen fails instead of
      // showing a partial list. The original exception is not attached.
      throw new IllegalArgumentException("cannot read licenses");
    }
    return binding.getRoot();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions match indices in licenses because licenseItems was built from that list in the
    // same order.
    LicenseEntry selectedLicense = licenses.get(position);
    if (selectedLicense != null) {
      String licenseText = licenseRepository.getLicenseText(selectedLicense.getType(), selectedLicense.getCopyright());
      licenseDialog.showLicenseDetails(fragmentActivity.getSupportFragmentManager(), licenseText);
    }
  }
}
