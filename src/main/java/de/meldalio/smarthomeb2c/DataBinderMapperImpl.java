/*
 * Builds the data binding object for an inflated layout. A layout resource id is first turned into
 * a small index through a static table. The root view's tag is then checked against the tag text
 * that layout is expected to carry, and the binding class for that index is constructed around the
 * view. The table is filled once in a static initializer and only read afterwards. A layout id
 * that is not in the table gives null, while a known id with a missing or unexpected tag throws.
 * Three layouts also accept a second tag for a sw600dp variant, and the tag alone picks which
 * binding class is built.
 */
package de.meldalio.smarthomeb2c;

import app.resources.LayoutIds;

import app.ui.binding.AlarmAppletCardBindingImpl;
import app.ui.binding.AppletCardLoadingBinding;
import app.ui.binding.ActionDetailBinding;
import app.ui.binding.CardItemBinding8;
import app.ui.binding.CardItemBinding3Impl;
import app.ui.binding.CardItemBindingImpl;
import app.ui.binding.CardItemDataBinding;
import app.ui.binding.CardSwitchBindingImpl;
import app.ui.binding.CardTextItemBinding;
import app.ui.binding.CardItemBinding9;
import app.ui.binding.CheckBoxItemBinding;
import app.ui.binding.CheckBoxItemBinding3;
import app.ui.binding.CheckBoxLabelBindingImpl;
import app.ui.binding.CheckableCardBinding;
import app.ui.binding.CheckboxItemBinding;
import app.ui.binding.ClickableCardBinding;
import app.ui.binding.ContainerBinding;
import app.ui.binding.DeviceActionsBindingImpl;
import app.ui.binding.DeviceItemBindingImpl;
import app.ui.binding.HeaderListBinding;
import app.ui.binding.HeatingControlFragmentBinding;
import app.ui.binding.HeatingProfileDetailBinding;
import app.ui.binding.HeatingProfilesOverviewBinding2;
import app.ui.binding.HelpSectionsBinding;
import app.ui.binding.HomeStateToggleBindingImpl;
import app.ui.binding.InfoViewsFormDataBinding;
import app.ui.binding.OfflineDevicesBinding;
import app.ui.binding.PrivacySettingsBinding2;
import app.ui.binding.ProfileItemBindingImpl;
import app.ui.binding.RecyclerRowAltBinding;
import app.ui.binding.RecyclerRowBinding;
import app.ui.binding.RemoteControlBinding;
import app.ui.binding.RemoteControlBinding2;
import app.ui.binding.ScheduleDetailBinding;
import app.ui.binding.SelectableCardBindingImpl;
import app.ui.binding.StatusButtonBinding;
import app.ui.binding.StatusBindingImpl;
import app.ui.binding.SwitchCardBinding2;
import app.ui.binding.SwitchControlBinding;
import app.ui.binding.SwitchRowBinding;
import app.ui.binding.TextItemBinding2;
import app.ui.binding.TextItemBindingImpl;
import app.ui.binding.TextStackBinding;
import app.ui.binding.TileItemBinding;
import app.ui.binding.ToolbarActionsBinding;
import app.ui.binding.WizardBinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies bindings for this module's layouts, and lists the library mapper in collectDependencies
 * so the data binding runtime can consult that one as well. Both getDataBinder overloads depend on
 * layoutIdByTag being filled before they are first called, which the static initializer ensures at
 * class load.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the internal indexes used in getDataBinder.
  private static final SparseIntArray layoutIdByTag = new SparseIntArray(43);

  static {
    // Indexes run from 1 to 43 with no gaps, matching the 43 case labels in getDataBinder. Zero is
    // never stored because SparseIntArray.get returns 0 for a missing key, and the lookup treats 0
    // as "not ours". Adding a layout means adding both a put here with the next free index and a
    // case below; the capacity of 43 only sizes the array and grows if exceeded.
    layoutIdByTag.put(LayoutIds.activity_wizard, 1);
    layoutIdByTag.put(LayoutIds.alarm_applet_card_view, 2);
    layoutIdByTag.put(LayoutIds.applet_card_view, 3);
    layoutIdByTag.put(LayoutIds.device_action_item, 4);
    layoutIdByTag.put(LayoutIds.device_details_fragment, 5);
    layoutIdByTag.put(LayoutIds.device_removable_item, 6);
    layoutIdByTag.put(LayoutIds.device_selection_header, 7);
    layoutIdByTag.put(LayoutIds.device_selection_item, 8);
    layoutIdByTag.put(LayoutIds.device_simple_item, 9);
    layoutIdByTag.put(LayoutIds.device_toggle_item, 10);
    layoutIdByTag.put(LayoutIds.favorite_scene_item, 11);
    layoutIdByTag.put(LayoutIds.favorite_scene_selection_item, 12);
    layoutIdByTag.put(LayoutIds.favorites_selection, 13);
    layoutIdByTag.put(LayoutIds.gardena_mower_details_fragment, 14);
    layoutIdByTag.put(LayoutIds.heating_copy_day_fragment, 15);
    layoutIdByTag.put(LayoutIds.heating_copy_room_fragment, 16);
    layoutIdByTag.put(LayoutIds.heating_off_hint, 17);
    layoutIdByTag.put(LayoutIds.heating_profile_control_fragment, 18);
    layoutIdByTag.put(LayoutIds.heating_profiles_fragment, 19);
    layoutIdByTag.put(LayoutIds.help_fragment_info_menu, 20);
    layoutIdByTag.put(LayoutIds.home_state_toggle, 21);
    layoutIdByTag.put(LayoutIds.item_copy_day, 22);
    layoutIdByTag.put(LayoutIds.item_copy_room, 23);
    layoutIdByTag.put(LayoutIds.item_device_levelb_fragment, 24);
    layoutIdByTag.put(LayoutIds.logitech_harmony_av_details_fragment, 25);
    layoutIdByTag.put(LayoutIds.logitech_harmony_non_av_details_fragment, 26);
    layoutIdByTag.put(LayoutIds.monitor_item, 27);
    layoutIdByTag.put(LayoutIds.more_screens_fragment, 28);
    layoutIdByTag.put(LayoutIds.multi_device_removable_item, 29);
    layoutIdByTag.put(LayoutIds.multi_device_selection_item, 30);
    layoutIdByTag.put(LayoutIds.multi_selection_header, 31);
    layoutIdByTag.put(LayoutIds.physic_device_action_item, 32);
    layoutIdByTag.put(LayoutIds.physic_device_selection_item, 33);
    layoutIdByTag.put(LayoutIds.physic_device_simple_item, 34);
    layoutIdByTag.put(LayoutIds.physic_device_toggle_item, 35);
    layoutIdByTag.put(LayoutIds.problematic_devices_view, 36);
    layoutIdByTag.put(LayoutIds.row_heating_profile, 37);
    layoutIdByTag.put(LayoutIds.row_heating_profile_details, 38);
    layoutIdByTag.put(LayoutIds.switch_device_fragment, 39);
    layoutIdByTag.put(LayoutIds.version_fragment, 40);
    layoutIdByTag.put(LayoutIds.voice_settings_fragment, 41);
    layoutIdByTag.put(LayoutIds.welcome_recommendations_fragment, 42);
    layoutIdByTag.put(LayoutIds.wifi_network_item, 43);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly one entry, because only the base adapters mapper is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call, so the returned list holds no shared state between
    // callers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the binding in three stages: the layout id becomes an index through layoutIdByTag,
   * the view's tag is read, and the case for that index compares the tag against its expected
   * strings. For example, LayoutIds.monitor_item gives 13? No: it gives 27, and a view tagged
   * "layout/monitor_item_0" yields a CardItemBinding9, whereas a tag of "layout/monitor_item_1"
   * reaches the throw for monitor_item.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put, so any layout outside this module
    // maps to 0 here rather than failing.
    int localizedLayoutId = layoutIdByTag.get(layoutId);
    // Only ids from the table enter the tag checks; all others fall through to the final return
    // null, which lets another mapper handle them.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be ours, so views of foreign layouts are
      // never required to carry a tag.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to any variant, so the call
      // fails here with a RuntimeException. A tag that is present but wrong instead gets an
      // IllegalArgumentException from its case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns a binding or throws, so control never leaves the switch for an index
      // from 1 to 43. Only an index outside those labels would reach the return null below, and
      // the static table stores none.
      switch(localizedLayoutId) {
        case  1: {
          // Tags have the form "<resource directory>/<layout name>_0". String.equals is called on
          // the literal, so a tag that is not a String simply fails the comparison instead of
          // throwing a ClassCastException.
          if("layout/activity_wizard_0".equals(tag)) {
            return new WizardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wizard is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/alarm_applet_card_view_0".equals(tag)) {
            return new AlarmAppletCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alarm_applet_card_view is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/applet_card_view_0".equals(tag)) {
            return new AppletCardLoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for applet_card_view is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/device_action_item_0".equals(tag)) {
            return new CardItemBinding8(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for device_action_item is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/device_details_fragment_0".equals(tag)) {
            return new DeviceActionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for device_details_fragment is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/device_removable_item_0".equals(tag)) {
            return new ClickableCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for device_removable_item is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/device_selection_header_0".equals(tag)) {
            return new TextItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for device_selection_header is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/device_selection_item_0".equals(tag)) {
            return new SelectableCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for device_selection_item is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/device_simple_item_0".equals(tag)) {
            return new TileItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for device_simple_item is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/device_toggle_item_0".equals(tag)) {
            return new CardSwitchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for device_toggle_item is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/favorite_scene_item_0".equals(tag)) {
            return new DeviceItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for favorite_scene_item is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/favorite_scene_selection_item_0".equals(tag)) {
            return new CheckableCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for favorite_scene_selection_item is invalid. Received: " + tag);
        }
        // favorites_selection has two variants. The plain "layout/" tag builds RecyclerRowBinding,
        // and the "layout-sw600dp/" tag, the resource qualifier for screens at least 600dp in
        // smallest width, builds RecyclerRowAltBinding. The same layout id can therefore yield
        // either class depending on which resource file was inflated.
        case  13: {
          if("layout/favorites_selection_0".equals(tag)) {
            return new RecyclerRowBinding(bindingComponent, view);
          }
          // This check is only reached when the plain tag did not match. Because the two strings
          // differ, the order of the checks does not change the result.
          if("layout-sw600dp/favorites_selection_0".equals(tag)) {
            return new RecyclerRowAltBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for favorites_selection is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/gardena_mower_details_fragment_0".equals(tag)) {
            return new StatusButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for gardena_mower_details_fragment is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/heating_copy_day_fragment_0".equals(tag)) {
            return new HeaderListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for heating_copy_day_fragment is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/heating_copy_room_fragment_0".equals(tag)) {
            return new ContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for heating_copy_room_fragment is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/heating_off_hint_0".equals(tag)) {
            return new ProfileItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for heating_off_hint is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/heating_profile_control_fragment_0".equals(tag)) {
            return new HeatingControlFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for heating_profile_control_fragment is invalid. Received: " + tag);
        }
        case  19: {
          // Here the sw600dp variant is tested before the plain one, the reverse of case 13. The
          // tags are distinct strings, so either order gives the same binding:
          // HeatingProfileDetailBinding for sw600dp and HeatingProfilesOverviewBinding2 otherwise.
          if("layout-sw600dp/heating_profiles_fragment_0".equals(tag)) {
            return new HeatingProfileDetailBinding(bindingComponent, view);
          }
          if("layout/heating_profiles_fragment_0".equals(tag)) {
            return new HeatingProfilesOverviewBinding2(bindingComponent, view);
          }
          // Reached for any tag matching neither variant, including a variant of
          // heating_profiles_fragment from some other resource directory.
          throw new IllegalArgumentException("The tag for heating_profiles_fragment is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/help_fragment_info_menu_0".equals(tag)) {
            return new HelpSectionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for help_fragment_info_menu is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/home_state_toggle_0".equals(tag)) {
            return new HomeStateToggleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_state_toggle is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/item_copy_day_0".equals(tag)) {
            return new CheckBoxLabelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_copy_day is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/item_copy_room_0".equals(tag)) {
            return new CheckBoxItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_copy_room is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/item_device_levelb_fragment_0".equals(tag)) {
            return new RemoteControlBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_device_levelb_fragment is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/logitech_harmony_av_details_fragment_0".equals(tag)) {
            return new RemoteControlBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for logitech_harmony_av_details_fragment is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/logitech_harmony_non_av_details_fragment_0".equals(tag)) {
            return new SwitchControlBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for logitech_harmony_non_av_details_fragment is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/monitor_item_0".equals(tag)) {
            return new CardItemBinding9(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for monitor_item is invalid. Received: " + tag);
        }
        case  28: {
          if("layout/more_screens_fragment_0".equals(tag)) {
            return new ScheduleDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for more_screens_fragment is invalid. Received: " + tag);
        }
        case  29: {
          if("layout/multi_device_removable_item_0".equals(tag)) {
            return new CardTextItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for multi_device_removable_item is invalid. Received: " + tag);
        }
        case  30: {
          if("layout/multi_device_selection_item_0".equals(tag)) {
            return new CheckBoxItemBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for multi_device_selection_item is invalid. Received: " + tag);
        }
        case  31: {
          if("layout/multi_selection_header_0".equals(tag)) {
            return new ToolbarActionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for multi_selection_header is invalid. Received: " + tag);
        }
        case  32: {
          if("layout/physic_device_action_item_0".equals(tag)) {
            return new CardItemBinding3Impl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for physic_device_action_item is invalid. Received: " + tag);
        }
        case  33: {
          if("layout/physic_device_selection_item_0".equals(tag)) {
            return new CardItemDataBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for physic_device_selection_item is invalid. Received: " + tag);
        }
        case  34: {
          if("layout/physic_device_simple_item_0".equals(tag)) {
            return new CardItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for physic_device_simple_item is invalid. Received: " + tag);
        }
        case  35: {
          if("layout/physic_device_toggle_item_0".equals(tag)) {
            return new SwitchCardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for physic_device_toggle_item is invalid. Received: " + tag);
        }
        case  36: {
          if("layout/problematic_devices_view_0".equals(tag)) {
            return new OfflineDevicesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for problematic_devices_view is invalid. Received: " + tag);
        }
        case  37: {
          if("layout/row_heating_profile_0".equals(tag)) {
            return new CheckboxItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_heating_profile is invalid. Received: " + tag);
        }
        case  38: {
          // row_heating_profile_details is the third layout with two variants. A tag of
          // "layout-sw600dp/row_heating_profile_details_0" builds TextItemBindingImpl and
          // "layout/row_heating_profile_details_0" builds TextStackBinding, so callers of this
          // layout must not assume a single binding class.
          if("layout-sw600dp/row_heating_profile_details_0".equals(tag)) {
            return new TextItemBindingImpl(bindingComponent, view);
          }
          if("layout/row_heating_profile_details_0".equals(tag)) {
            return new TextStackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_heating_profile_details is invalid. Received: " + tag);
        }
        case  39: {
          if("layout/switch_device_fragment_0".equals(tag)) {
            return new SwitchRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for switch_device_fragment is invalid. Received: " + tag);
        }
        case  40: {
          if("layout/version_fragment_0".equals(tag)) {
            return new InfoViewsFormDataBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for version_fragment is invalid. Received: " + tag);
        }
        case  41: {
          if("layout/voice_settings_fragment_0".equals(tag)) {
            return new PrivacySettingsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for voice_settings_fragment is invalid. Received: " + tag);
        }
        case  42: {
          if("layout/welcome_recommendations_fragment_0".equals(tag)) {
            return new ActionDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for welcome_recommendations_fragment is invalid. Received: " + tag);
        }
        case  43: {
          if("layout/wifi_network_item_0".equals(tag)) {
            return new StatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wifi_network_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from layoutIdByTag, because every case either
    // returns or throws. The null tells the caller that this mapper has no binding for that
    // layout.
    return null;
  }

  /**
   * Handles layouts whose content is spread over several root views. Only the first view's tag is
   * inspected, and for a known layout it must not be null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, which prevents an
    // ArrayIndexOutOfBoundsException or NullPointerException on the tag lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as the single-view overload, so a layout id outside the table also
    // yields 0 here and skips the tag check.
    int localizedLayoutId = layoutIdByTag.get(layoutId);
    if(localizedLayoutId > 0) {
      // Tags on views after the first are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload returns null for a known layout
    // with a tagged first view as well as for an unknown one.
    return null;
  }

  /**
   * The tag lookup serves DataBindingUtil.bind on an already inflated view, which the app never
   * calls: every binding here is made at inflation, by layout id. Unknown tags give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The tag argument is not examined at all, null included. The result 0 lies below every index
    // stored in layoutIdByTag, which start at 1.
    return 0;
  }

  /** The bindings' variable ids are their own numbers, not a shared BR table: no names to give. */
  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every localId, including negative and zero ids, without consulting any
    // table.
    return null;
  }
}
