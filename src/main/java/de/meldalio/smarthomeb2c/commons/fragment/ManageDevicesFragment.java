/*
 * Decides which page the inherited webview loads: getTitle returns a URL built by webUrlBuilder
 * from whichever argument key it finds first, and falls back to the device management page.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import de.meldalio.smarthomeb2c.commons.util.UrlBuilder2;

public class ManageDevicesFragment extends AuroraWebviewFragment {


    @Override
    protected String getTitle() {
        String url;
        // Keys are checked in a fixed order, so with both a room key and a device key present, the
        // room value wins. Room and device ids both go to the EDIT_DEVICE endpoint, while the
        // hints key uses buildHintsUrl.
        if (getArguments() != null && getArguments().containsKey("argument_room_id_key")) {
            String roomName = getArguments().getString("argument_room_id_key");
            url = webUrlBuilder.buildUrlWithId(UrlBuilder2.Endpoint.EDIT_DEVICE, roomName);
        } else if (getArguments() != null && getArguments().containsKey("argument_firmware_update_key")) {
            url = webUrlBuilder.buildUrl(UrlBuilder2.Endpoint.FIRMWARE_OVERVIEW);
        } else if (getArguments() != null && getArguments().containsKey("argument_device_id_key")) {
            String deviceName = getArguments().getString("argument_device_id_key");
            url = webUrlBuilder.buildUrlWithId(UrlBuilder2.Endpoint.EDIT_DEVICE, deviceName);
        }  else if (getArguments() != null && getArguments().containsKey("argument_device_id_key_hints")) {
            String deviceName = getArguments().getString("argument_device_id_key_hints");
            url = webUrlBuilder.buildHintsUrl(UrlBuilder2.Endpoint.EDIT_DEVICE, deviceName);
        } else {
            url = webUrlBuilder.buildUrl(UrlBuilder2.Endpoint.MANAGE_DEVICES);
        }
        return url;
    }

}
