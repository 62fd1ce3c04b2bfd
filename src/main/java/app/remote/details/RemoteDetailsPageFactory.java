/*
 * Builds the details page for AV and non-AV remote devices, choosing a fragment and title by
 * device type and page type. AV devices are titled through DetailsMapper and get the actor
 * fragment on automation and scene pages, the AV fragment elsewhere; non-AV devices are titled
 * with their functional name and get no page on automation or scene pages. Other device types get
 * null, and extra-page and initial-index queries go to RemotePageDefaults along with this policy.
 */
package app.remote.details;

import android.os.Bundle;

import app.devices.reorder.FragmentHolder;
import app.harmony.device.HarmonyNonAvDevice;
import app.devices.SceneStore;
import app.remote.mapping.DetailsMapper;
import app.remote2.RemotePagePolicy;
import app.remote2.RemotePageDefaults;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.TypedValue2;
import de.meldalio.smarthomeb2c.devices.logitech.actors.levelb.HarmonyActorDetailsFragment;
import de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvDetailsFragment;
import de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyNonAvDetailsFragment;

import java.util.List;

public class RemoteDetailsPageFactory implements RemotePagePolicy {

  private final DetailsMapper detailsMapper;

  public RemoteDetailsPageFactory(DetailsMapper detailsMapper) {
    this.detailsMapper = detailsMapper;
  }

  @Override
  public List extraPagesFrom(DeviceModel device, PageType pageType, boolean enabled, Bundle arguments, Boolean visible) {
    return RemotePageDefaults.extraPagesFrom(this, device, pageType, enabled, arguments, visible);
  }

  @Override
  public FragmentHolder from(DeviceModel device, PageType pageType) {
    // A null device type makes the switch throw NullPointerException; callers must accept a null
    // holder for any unlisted type.
    switch(device.getType()) {
      case LOGITECH_HARMONY_AV: return avPage(device, pageType);
      case LOGITECH_HARMONY_NON_AV: return nonAvPage(device, pageType);
      default: return null;
    }
  }

  @Override
  public int getInitialPageIndex(DeviceModel device, int index, boolean enabled, SceneStore state) {
    return RemotePageDefaults.getInitialPageIndex(this, device, index, enabled, state);
  }

  private FragmentHolder nonAvPage(DeviceModel deviceModel, PageType pageType) {
    // The cast needs a HarmonyNonAvDevice; any other model reporting this type throws
    // ClassCastException.
    HarmonyNonAvDevice device = (HarmonyNonAvDevice) deviceModel;
    FragmentHolder fragmentHolder = null;
    String name = device.getFunctionalName();
    // A null pageType passes this test and still gets a page.
    if (pageType != PageType.AUTOMATION && pageType != PageType.SCENE) {
      fragmentHolder = new FragmentHolder(new HarmonyNonAvDetailsFragment(), new TypedValue2(name));
    }
    return fragmentHolder;
  }

  private FragmentHolder avPage(DeviceModel deviceModel, PageType pageType) {
    // The title is mapped once and shared by whichever fragment is chosen below.
    TypedValue2 title = detailsMapper.map(deviceModel);

    return pageType == PageType.AUTOMATION || pageType == PageType.SCENE ? new FragmentHolder(new HarmonyActorDetailsFragment(), title) : new FragmentHolder(new HarmonyAvDetailsFragment(), title);
  }

}
