/*
 * Alarm system settings screen: a fragment that serves as the AlarmSystemView of an
 * AlarmSystemPresenter and hands remote config commands on to it. onCreate injects dependencies
 * through the session component and binds the fragment to the presenter. onViewCreated then looks
 * up the views, wires click handlers and sets fixed texts, and only then asks the presenter to
 * load settings, so the update callbacks find every view bound. Taps lead to navigator screens:
 * the contacts picker, the pin status screen over a blurred or fixed background, or the screen
 * opened by showErgo.
 */
package de.meldalio.smarthomeb2c.alarm.fragment;

import app.alarm2.AlarmSystemPresenter;
import app.alarm2.AlarmSystemView;
import app.listeners2.FolderListListener;
import app.remoteconfig.RemoteConfigCallback;
import app.remoteconfig.RemoteConfigCommand;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import de.meldalio.smarthomeb2c.commons.DarkModeUseCase;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.ListContainer;
import de.meldalio.uikit.CustomBigIconLayout;
import de.meldalio.uikit.HeadlineView;
import de.meldalio.uikit.InfoView;

public class AlarmSystemSettingsFragment extends BaseFragment implements AlarmSystemView, RemoteConfigCallback {

  /**
   * Returns the drawable's own bitmap when it is a BitmapDrawable that holds one; otherwise it
   * rasterises the drawable onto a new ARGB_8888 bitmap of its intrinsic size, e.g. a 48x32 vector
   * drawable gives a 48x32 bitmap. The drawable must be non-null, since the size check
   * dereferences it.
   */
  private static Bitmap drawableToBitmap(Drawable drawable) {
    if (drawable instanceof BitmapDrawable) {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
      if (bitmapDrawable.getBitmap() != null) {
        return bitmapDrawable.getBitmap();
      }
    }

    Bitmap bitmap;
    // Drawables with no intrinsic size, such as a ColorDrawable reporting -1, need the 1x1
    // fallback because Bitmap.createBitmap rejects a zero or negative width or height.
    if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
      bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be
      // created of 1x1 pixel
    } else {
      bitmap =
          Bitmap.createBitmap(
              drawable.getIntrinsicWidth(),
              drawable.getIntrinsicHeight(),
              Bitmap.Config.ARGB_8888);
    }

    Canvas canvas = new Canvas(bitmap);
    // A drawable paints only inside its bounds, so they must be set before draw; stretching them
    // to the canvas fills the whole bitmap.
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return bitmap;
  }

  /**
   * Opens the pin status screen over a background bitmap. The check is == LOLLIPOP, so only API 21
   * converts the fixed sensors drawable; API 22 and every other level let the blur builder blur
   * blurTarget in dark or light mode and pass the result to showBlurredBackground through the
   * callback.
   */
  private void blurBackground() {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
      // API 21 uses a fixed drawable as background instead of a blurred snapshot
      Drawable drawable = ContextCompat.getDrawable(fragmentActivity, DrawableIds.sensorsBackground);
      Bitmap bitmap = AlarmSystemSettingsFragment.drawableToBitmap(drawable);

      utils.getNavigator().showPinStatus(fragmentActivity.getSupportFragmentManager(), bitmap);
    } else {
      // Apply blur effect
      utils
          .getBlurBuilder()
          .blur(
              fragmentActivity,
              blurTarget,
              darkModeUseCase.isDarkModeEnabled(),
              bitmap -> showBlurredBackground(bitmap));
    }
  }

  private Toolbar toolbar;

  /**
   * Package-private so the static setters in this package can assign them; they are null until
   * injection has run, which is why onCreate injects before it touches presenter.
   */
  AlarmSystemPresenter presenter;
  Utils utils;
  FeatureFlags featureFlags;
  DarkModeUseCase darkModeUseCase;
  PreferencesProvider preferencesProvider;


  private ListContainer sensorsList;

  private InfoView infoView;
  private ListContainer contactsList;
  private ListContainer statusList;

  private CustomBigIconLayout alarmLayout;

  private HeadlineView headlineView;

  private CustomBigIconLayout smsContactsLayout;

  private CustomBigIconLayout sensorsLayout;

  private LinearLayout contactsLayout;

  private LinearLayout smsLayout;

  private View contactsView;

  private View sensorsView;

  /**
   * Container that the blur builder receives as the area to blur for the pin status background.
   */
  private ViewGroup blurTarget;

  /**
   * Handed to the manage contacts screen; initListeners sets it to forward a selection to the
   * presenter.
   */
  private FolderListListener contactsPicker;

  private void showBlurredBackground(Bitmap blurredBackground) {
    utils.getNavigator().showPinStatus(fragmentActivity.getSupportFragmentManager(), blurredBackground);
  }

  private void showContactsPicker() {
    utils.getNavigator().showManageContacts(fragmentActivity.getSupportFragmentManager(), contactsPicker);
  }

  /**
   * Requires bindViews to have run, since it dereferences every view it wires. In each section the
   * empty-state button and the list lead to the same target: contacts open the picker, sensors the
   * pin status screen, and alarm and status the showErgo screen.
   */
  private void initListeners() {
    toolbar.setNavigationOnClickListener(view -> requireActivity().onBackPressed());
    // A bound method reference captures the presenter present at this moment; a later reassignment
    // of presenter would not reach the listener.
    contactsPicker = presenter::onContactsSelected;
    smsContactsLayout.setOnClickListener(view -> showContactsPicker());
    contactsList.setOnClickListener(view -> showContactsPicker());
    sensorsList.setOnClickListener(view -> blurBackground());
    sensorsLayout.setOnClickListener(view -> blurBackground());

    // One listener shared by the alarm button and the status list, so both open the same screen.
    View.OnClickListener dialogs =
        view -> {
          utils.getNavigator().showErgo(fragmentActivity.getSupportFragmentManager());
        };
    alarmLayout.setOnClickListener(dialogs);
    statusList.setOnClickListener(dialogs);
  }

  /**
   * Looks up every view by id in the inflated layout and fixes the toolbar title. It must run
   * before initListeners, bindTexts and any presenter callback, all of which read these fields.
   */
  private void bindViews(View view) {
    toolbar = view.findViewById(ResourceIds.toolbar);
    TextView titleText = view.findViewById(ResourceIds.toolbarTitle);
    titleText.setText(StringIds.alarmSystemSettingsTitle);

    sensorsView = view.findViewById(ResourceIds.sensorsContainer);
    blurTarget = view.findViewById(ResourceIds.blurContainer);
    contactsLayout = view.findViewById(ResourceIds.contactsContainer);
    contactsList = view.findViewById(ResourceIds.contactsList);
    smsContactsLayout = view.findViewById(ResourceIds.smsContactsButton);
    sensorsLayout = view.findViewById(ResourceIds.sensorsButton);
    headlineView = view.findViewById(ResourceIds.alarmHeadline);
    sensorsList = view.findViewById(ResourceIds.sensorsList);
    contactsView = view.findViewById(ResourceIds.contactsSection);
    alarmLayout = view.findViewById(ResourceIds.alarmButton);
    smsLayout = view.findViewById(ResourceIds.smsContainer);
    statusList = view.findViewById(ResourceIds.statusList);
    infoView = view.findViewById(ResourceIds.settingsInfo);
  }

  /**
   * Fills the headline and the sensors texts from string resources; the company name goes
   * upper-cased into the headline and as written into the sensors subtitle.
   */
  private void bindTexts() {
    String companyName = getString(StringIds.companyName);
    // toUpperCase() without a Locale follows the device's default locale, so the result can differ
    // between locales.
    String companyNameUpperCase = companyName.toUpperCase();
    String headline = getString(StringIds.settingsHeadline, companyNameUpperCase);
    String listTitle = getString(StringIds.sensorsListTitle);
    String blurTitle = getString(StringIds.sensorsButtonTitle);
    String blurSublabel = getString(StringIds.sensorsButtonSubtitle, companyName);

    headlineView.setText(headline);
    sensorsList.setTitle(listTitle);
    sensorsLayout.setTitleText(blurTitle);
    sensorsLayout.setSubtitleText(blurSublabel);
  }

  /**
   * Only the visible branch sets the status and info texts; hiding the panel leaves both as they
   * were last set.
   */
  @Override
  public void setSmsPanelVisible(boolean isVisible) {

    // alarmLayout is hidden while the sms panel is visible and shown otherwise.
    if (isVisible) {

      smsLayout.setVisibility(View.VISIBLE);
      alarmLayout.setVisibility(View.GONE);

      statusList.setStatus(StringIds.statusActive);

      // The info text gets the partner name, itself a string resource, as its format argument.
      infoView.setText(getString(StringIds.activeInfoText, getString(StringIds.partnerName)));

    } else {

      smsLayout.setVisibility(View.GONE);

      alarmLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Commands are not handled in the fragment; each one goes unchanged to the presenter.
   */
  @Override
  public void onCommandReceived(RemoteConfigCommand command) {
    presenter.handleCommand(command);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must come before bindView because presenter is null until the session component
    // has filled the fields. Binding happens before any view exists, so view callbacks can only
    // work once onViewCreated has run.
    BraderoApplication.getInstance().getSessionComponent().injectSystemSettings(this);
    presenter.bindView(this);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view to the
    // container itself.
    View view = inflater.inflate(LayoutIds.fragment_alarm_system_settings, container, false);
    return view;
  }

  @Override
  public void onDestroy() {
    // The presenter is told first, while the fragment is still fully alive; the base class's
    // teardown follows.
    presenter.onDestroy();
    super.onDestroy();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Order matters: views are bound before listeners and texts use them, and loadSettings runs
    // last so that any update it triggers finds all views set.
    bindViews(view);
    initListeners();
    bindTexts();

    presenter.loadSettings();
  }

  /**
   * With the sms_contacts flag on and a count above zero, the add button hides and the list shows
   * the count, e.g. 3 formats the subtitle with "3"; with zero or a negative count the list hides
   * and the add button stays visible. With the flag off, only the contacts section itself stays
   * visible.
   */
  @Override
  public void updateContactsCount(int contactsCount) {
    if (featureFlags.is("AlarmSystem.sms_contacts")) {
      // Defaults for the flag-on case, which the count branch below then overrides.
      smsContactsLayout.setVisibility(View.VISIBLE);
      contactsView.setVisibility(View.VISIBLE);
      if (contactsCount > 0) {
        smsContactsLayout.setVisibility(View.GONE);
        contactsView.setVisibility(View.VISIBLE);
        contactsLayout.setVisibility(View.VISIBLE);
        contactsList.setSubtitle(getString(StringIds.contactsCountSubtitle, String.valueOf(contactsCount)));
      } else {

        contactsLayout.setVisibility(View.GONE);
      }
    } else {
      smsContactsLayout.setVisibility(View.GONE);
      contactsView.setVisibility(View.VISIBLE);
      contactsLayout.setVisibility(View.GONE);
    }
  }

  /**
   * hasBlurIntegration only matters when hasSensors is true: then the sensors section shows and
   * its status reads active or inactive. Without sensors the section hides and the sensors button
   * shows, whatever the second flag says.
   */
  @Override
  public void updateSensorsStatus(boolean hasSensors, boolean hasBlurIntegration) {

    if (hasSensors) {
      if (hasBlurIntegration) {

        sensorsList.setStatus(StringIds.statusActive);

      } else {

        sensorsList.setStatus(StringIds.statusInactive);
      }

      sensorsView.setVisibility(View.VISIBLE);
      sensorsLayout.setVisibility(View.GONE);

    } else {
      sensorsView.setVisibility(View.GONE);
      sensorsLayout.setVisibility(View.VISIBLE);
    }
  }
}
