/*
 * Displays the message settings screen and serves as the view for NotificationSettingsPresenter.
 * The presenter is injected and bound in onCreate and unbound in onDestroy. It pushes toggle
 * states, status texts and rule rows into this fragment through the NotificationSettingsView
 * callbacks. Toggle and click handlers send user input back to the presenter. Each rule row is
 * added to one of two linear layouts and also recorded in ruleViews, so later callbacks can find a
 * row by rule id. View references are set in onViewCreated, so callbacks that touch views need a
 * created view.
 */
package de.meldalio.smarthomeb2c.commons.fragment.messageSettings;

import app.resources.LayoutIds;

import resources.StringIds;

import app.ui.binding.SettingsScreenBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import de.meldalio.smarthome.android.data.rules.CachedRule;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.business.api.RuleManager;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.ui.listener.RuleSwitchListener;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.commons.view.DefaultRuleView;
import de.meldalio.smarthomeb2c.commons.view.ListContainer;
import de.meldalio.uikit.InfoView;
import de.meldalio.uikit.ToggleBar;

import java.util.ArrayList;
import java.util.List;

import notifications.settings.NotificationSettingsPresenter;
import notifications.settings.NotificationSettingsView;

public class MessageSettingsFragment extends BaseFragment implements NotificationSettingsView {

  Toolbar toolbar;
  TextView titleView;
  View infoContainer;
  LinearLayout pushRulesLayout;
  LinearLayout emailRulesLayout;
  ListContainer headerContainer;
  InfoView descriptionView;
  ToggleBar pushToggle;
  ToggleBar emailToggle;
  InfoView statusView;
  View pushSection;
  View emailSection;
  NotificationSettingsPresenter presenter;
  FeatureFlags featureFlags;

  /**
   * Bound in bindViews and wired to the news notification setting. Its row is shown only when the
   * feature flag checked there is on, but the listener is attached either way.
   */
  private ToggleBar mainToggle;
  /**
   * Holds the rule views currently shown; clearing a layout removes its entries here.
   */
  private List<DefaultRuleView> ruleViews = new ArrayList<>();

  /**
   * Drops every tracked row whose parent is the given layout. It walks backwards so that removing
   * by index does not shift entries still to be checked. It must run before the layout's
   * removeAllViews, because after that the children no longer report this layout as parent and
   * would stay in ruleViews.
   */
  private void forgetRuleViews(ViewGroup layout) {
    for (int i = ruleViews.size() - 1; i >= 0; i--) {
      if (ruleViews.get(i).getParent() == layout) {
        ruleViews.remove(i);
      }
    }
  }
  /**
   * Builds a row for one rule and wires its switch to a listener that holds the rule and the rule
   * manager. It then adds the row to the given layout and tracks it, so showRuleDetails and
   * onRulesLoaded can reach it.
   */
  private void addRuleView(LinearLayout ruleViewGroup, CachedRule rule, RuleManager ruleManager) {
    DefaultRuleView defaultRuleView = new DefaultRuleView(fragmentActivity, rule);
    defaultRuleView.setRuleSwitchListener(new RuleSwitchListener(rule, ruleManager));
    ruleViewGroup.addView(defaultRuleView);
    ruleViews.add(defaultRuleView);
  }

  private void onMainToggled(ToggleBar toggleBar, boolean b) {
    presenter.setNewsNotificationsEnabled(b);
  }

  private void onBackClicked(View v) {
    requireActivity().onBackPressed();
  }

  /**
   * The toggle held in pushToggle controls the push-for-alarm setting; setPushAlarmChecked sets
   * its state from the presenter.
   */
  private void onPushToggled(ToggleBar toggleBar, boolean b) {
    presenter.setPushForAlarmEnabled(b);
  }

  /**
   * The toggle held in emailToggle controls the coming-home notification setting;
   * setComingHomeChecked sets its state from the presenter.
   */
  private void onEmailToggled(ToggleBar toggleBar, boolean b) {
    presenter.setComingHomeNotificationEnabled(b);
  }

  private void onAddRuleClicked(View view) {
    presenter.openSettings();
  }

  @Override
  public void addComfortRule(CachedRule rule, RuleManager ruleManager) {
    // Comfort rules go into emailRulesLayout, the same layout that clearComfortRules empties and
    // showRuleAdded appends to.
    addRuleView(emailRulesLayout, rule, ruleManager);
  }

  @Override
  public void setNewsChecked(boolean b) {
    mainToggle.setChecked(b);
  }

  @Override
  public void clearSecurityRules() {
    // Order matters: forget the tracked rows while they are still children of the layout, then
    // remove them.
    forgetRuleViews(pushRulesLayout);
    pushRulesLayout.removeAllViews();
  }

  @Override
  public void clearComfortRules() {
    forgetRuleViews(emailRulesLayout);
    emailRulesLayout.removeAllViews();
  }

  public void bindViews(SettingsScreenBinding  binding) {
    toolbar = binding.sectionBinding.titleBar.getRoot();
    titleView = binding.sectionBinding.titleBar.titleText;
    infoContainer = binding.header.getRoot();
    pushRulesLayout = binding.layout3;
    emailRulesLayout = binding.layout;
    headerContainer = binding.listContainer;
    descriptionView = binding.infoView;
    pushToggle = binding.toggleBar;
    emailToggle = binding.toggleBar2;
    statusView = binding.infoView2;
    pushSection = binding.layout4;
    emailSection = binding.container;
    // One flag sets the visibility of both the news row and its headline; when it is off, both are
    // GONE and take no space.
    boolean showNewsNotificationView = featureFlags.is("NewCX.moengage.newsPicker");
    int visibility = showNewsNotificationView ? View.VISIBLE : View.GONE;
    binding.layout2.setVisibility(visibility);
    binding.headline.setVisibility(visibility);
    mainToggle = binding.toggleBar3;
    mainToggle.setToggleBarListener(this::onMainToggled);
  }

  @Override
  public void showFreemiumBadge() {
    // Hides both the push and email sections; nothing in this fragment makes them visible again.
    pushSection.setVisibility(View.GONE);
    emailSection.setVisibility(View.GONE);
  }

  @Override
  public void setSecurityStatus(String newState) {
    descriptionView.setText(newState);
  }

  @Override
  public void showSecurityActive() {
    headerContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void setAlarmCountText(String newState) {
    headerContainer.setSubtitle(newState);
  }

  @Override
  public void navigateToSettings(AppScreenNavigator appScreenNavigator) {
    // Uses the activity's fragment manager, so the contacts screen is managed by the activity
    // rather than nested in this fragment.
    appScreenNavigator.showManageContacts(fragmentActivity.getSupportFragmentManager(), null);
  }

  @Override
  public void onRulesLoaded() {
    // Asks the presenter to open each tracked rule that has an id; rows without an id are skipped.
    for (DefaultRuleView ruleView : ruleViews) {
      if (ruleView.getRuleId() != null) {
        presenter.openRule(ruleView.getRuleId());
      }
    }
  }

  @Override
  public void addSecurityRule(CachedRule rule, RuleManager ruleManager) {
    addRuleView(pushRulesLayout, rule, ruleManager);
  }

  @Override
  public void setPushAlarmChecked(boolean enabled) {
    pushToggle.setChecked(enabled);
  }

  @Override
  public void showDetailInfoRetrieved() {
    infoContainer.setVisibility(View.GONE);
  }

  @Override
  public void setComingHomeSubtitle(String newState) {
    statusView.setText(newState);
  }

  @Override
  public void showDetailInfoMissing() {
    infoContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void showRuleAdded() {
    // Inflates with a null parent, so the row's layout params are applied by the later addView.
    // The row is not tracked in ruleViews, yet clearComfortRules still removes it through
    // removeAllViews.
    View view = View.inflate(emailRulesLayout.getContext(), LayoutIds.message_settings_list_item, null);
    emailRulesLayout.addView(view);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before bindView, because presenter stays null until the component sets
    // it.
    BraderoApplication.getInstance().getAppComponent().injectMessageSettingsFragment(this);
    presenter.bindView(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Only inflates; views are bound and listeners attached in onViewCreated.
    return inflater.inflate(LayoutIds.fragment_message_settings, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.unbindView();
  }

  @Override
  public void onFragmentVisible(String tag) {
    super.onFragmentVisible(tag);
    // Refreshes the alarm count each time the fragment becomes visible, not only when it is first
    // created.
    presenter.refreshAlarmCount();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A new view hierarchy replaces the old one, so rows tracked from an earlier view are
    // discarded before binding.
    ruleViews.clear();
    bindViews(SettingsScreenBinding.bind(view));
    titleView.setText(StringIds.message_settings_title);
    toolbar.setNavigationOnClickListener(this::onBackClicked);
    pushToggle.setToggleBarListener(this::onPushToggled);
    emailToggle.setToggleBarListener(this::onEmailToggled);
    headerContainer.setOnClickListener(this::onAddRuleClicked);
    // Runs last, so the presenter's first callbacks find every view bound and every listener
    // attached.
    presenter.onViewAttached();
  }

  @Override
  public void showRuleDetails(CachedRule rule) {
    for (DefaultRuleView ruleView : ruleViews) {
      String ruleId = ruleView.getRuleId();
      // Matches by id rather than by object, so a fresh CachedRule for the same rule updates the
      // existing row. Every row carrying that id is refreshed.
      if (ruleId != null && ruleId.equals(rule.getRuleId())) {
        ruleView.refreshRuleStatus(rule);
      }
    }
  }

  @Override
  public void showSecurityInactive() {
    headerContainer.setVisibility(View.GONE);
  }

  @Override
  public void setComingHomeChecked(boolean enabled) {
    emailToggle.setChecked(enabled);
  }
}
