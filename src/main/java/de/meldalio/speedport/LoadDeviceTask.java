package de.meldalio.speedport;

import android.util.Log;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Loads the device with all its information given by the description url
 * Uses the simple library to turn the xml data into a Device object
 * This object gets given to the deviceDiscovery object; a failed request is reported to it instead
 */
public class LoadDeviceTask {

    private final String descUrl;
    private final DeviceDiscovery deviceDiscovery;

    /**
     * @param descUrl         the description url of the device
     * @param deviceDiscovery the deviceDiscovery object that will receive the UpnpDevice
     */
    LoadDeviceTask(String descUrl, DeviceDiscovery deviceDiscovery) {
        this.descUrl = descUrl;
        this.deviceDiscovery = deviceDiscovery;
    }

    /**
     * Gets called when the request runs successfully
     *
     * @param device the predefined UpnpDevice model that was returned
     */
    private void onGetDevice(UpnpDevice device) {
        // A null body (an error status) is a failed load, so the discovery still finishes.
        if (device == null) {
            deviceDiscovery.reportFailedDevice();
            return;
        }
        device.setLocationURL(descUrl);
        deviceDiscovery.addDevice(device);
    }

    public UpnpDevice loadDevice() {
        final String baseUrl = descUrl.split(":")[0] + ":" + descUrl.split(":")[1] + "/";

        final UpnpDevice.UpnpDeviceService service =
                new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(new OkHttpClient())
                        .addConverterFactory(SimpleXmlConverterFactory.create())
                        .build()
                        .create(UpnpDevice.UpnpDeviceService.class);

        // The request runs asynchronously, so the device reaches deviceDiscovery only through the
        // callbacks below.
        service.getDevice(descUrl).enqueue(new Callback<UpnpDevice>() {
            @Override
            public void onResponse(Call<UpnpDevice> call, Response<UpnpDevice> response) {
                // body() is null for a non-2xx status, which onGetDevice reports as failed.
                onGetDevice(response.body());
            }

            @Override
            public void onFailure(Call<UpnpDevice> call, Throwable t) {
                Log.e("Load Device Task", "Error");
                // Only transport or conversion errors land here; an HTTP error status goes through
                // onResponse instead.
                deviceDiscovery.reportFailedDevice();
            }
        });
        // Always null; callers must take the result from deviceDiscovery, not from this return
        // value.
        return null;
    }
}
