/*
 * Builds device pages for a remote device. It makes one main page per page type and extra pages
 * that depend on demo mode, a return bundle and the scene flag. It also picks the page index to
 * open first from saved and page state.
 */
package de.meldalio.smarthomeb2c.commons.ui.adapter.devicefactories;

import android.os.Bundle;

import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice;

import java.util.List;

import pagestate.PageState;
import devicepages.DevicePage;

public interface DevicePageFactory {

    enum PageType {AUTOMATION, SCENE, REMOTE, DEFAULT}

    DevicePage from(RemoteDevice remoteDevice, PageType pageType);

    List<DevicePage> extraPagesFrom(RemoteDevice remoteDevice, PageType pageType, boolean demoMode, Bundle returnBundle, Boolean noScene);

    int getInitialPageIndex(RemoteDevice remoteDevice, int position, boolean demoMode, Bundle savedInstanceState, PageState pageState);
}
