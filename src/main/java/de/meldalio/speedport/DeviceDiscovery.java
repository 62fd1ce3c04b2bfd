/*
 * Finds UPnP devices on the local network with SSDP. It multicasts two M-SEARCH requests, one for
 * root devices and one for a specific gateway device type, then gathers LOCATION headers from 200
 * replies for 15 seconds. Each distinct location is given to a LoadDeviceTask along with this
 * instance. discoverDevices then waits until each address has ended in addDevice or
 * reportFailedDevice, and returns the collected list. The list, the address set and the failure
 * counter are instance fields.
 */
package de.meldalio.speedport;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceDiscovery {

    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceDiscovery.class);

    private static final String UPNP_HOSTADRESS = "239.255.255.250";
    private static final int UPNP_PORT = 1900;
    /**
     * Total listening window, separate from the 10 s socket timeout, which bounds only a single
     * receive.
     */
    private static final int WAIT_MILLISECONDS = 15000;
    private final List<UpnpDevice> deviceList = new ArrayList<>();
    private final HashSet<String> addresses = new HashSet<>();
    private final Context appContext;
    /**
     * Counts addresses whose load failed, so the wait loop can tell when all of them are resolved.
     */
    private int failedDevicesNumber;

    DeviceDiscovery(Context appContext) {
        this.appContext = appContext;
    }

    void addDevice(UpnpDevice upnpDevice) {
        deviceList.add(upnpDevice);
    }

    List<UpnpDevice> discoverDevices() {
        WifiManager wifiManager = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            // Without a WifiManager no search is sent, and the current list, possibly empty, is
            // returned.
            return deviceList;
        }
        WifiManager.MulticastLock multicastLock = wifiManager.createMulticastLock("The Lock");
        // Android filters incoming multicast packets unless a multicast lock is held; the lock is
        // released in finally.
        multicastLock.acquire();
        MulticastSocket ms = null;
        try {
            String discoveryString = "M-SEARCH * HTTP/1.1\r\nHOST: " + UPNP_HOSTADRESS + ":" + UPNP_PORT + "\r\n" +
                "MAN: \"ssdp:discover\"\r\n" +
                "MX: 1\r\nST: upnp:rootdevice\r\n\r\n";
            String discoveryStringSpeedport = "M-SEARCH * HTTP/1.1\r\nHOST: " + UPNP_HOSTADRESS + ":" + UPNP_PORT + "\r\n" +
                "MAN: \"ssdp:discover\"\r\n" +
                "MX: 1\r\nST: urn:telekom-de:device:TO_InternetGatewayDevice:2\r\n\r\n";
            ms = new MulticastSocket(UPNP_PORT);
            InetAddress iaHost = InetAddress.getByName(UPNP_HOSTADRESS);
            ms.joinGroup(iaHost);
            ms.setReuseAddress(true);
            DatagramPacket discPacket = new DatagramPacket(discoveryString.getBytes(), discoveryString.getBytes().length, iaHost, UPNP_PORT);
            DatagramPacket discPacketSpeedport = new DatagramPacket(discoveryStringSpeedport.getBytes(), discoveryStringSpeedport.getBytes().length, iaHost, UPNP_PORT);
            ms.send(discPacket);
            ms.send(discPacketSpeedport);
            long time = System.currentTimeMillis();
            // A receive that gets no packet for 10 s throws SocketTimeoutException, which the
            // inner catch absorbs. The loop then rechecks the 15 s deadline, so the whole wait can
            // run to about 25 s.
            ms.setSoTimeout(10000);
            // Every reply is read into this same 1500-byte buffer; bytes beyond it are dropped.
            byte[] buffer = new byte[1500];
            DatagramPacket packet;
            packet = new DatagramPacket(buffer, buffer.length);
            while (System.currentTimeMillis() < time + WAIT_MILLISECONDS) {
                try {
                    ms.receive(packet);
                    String s = (new String(packet.getData(), 0, packet.getLength()));
                    LOGGER.debug("got " + s);
                    // Only replies containing a 200 status line are parsed; others are logged and
                    // skipped.
                    if (s.contains("HTTP/1.1 200")) {
                        String[] sp = s.split("\r\n");
                        LOGGER.debug("discovered: " + Arrays.toString(sp));
                        for (String aSp : sp) {
                            // Matches the "LOCATION: " header in any letter case; the Set drops
                            // addresses reported more than once.
                            String[] ssp = aSp.split("(?i)LOCATION: ");
                            // E.g. the line "LOCATION: abc" splits into ["", "abc"], so index 1
                            // holds the address; lines without the header give a single element.
                            if (1 < ssp.length) {
                                addresses.add(ssp[1]);
                            }
                        }
                    }
                } catch (Exception e) {
                    LOGGER.error("cannot parse package", e);
                }
            }

        } catch (Exception e) {
            LOGGER.error("cannot get devices", e);
        } finally {
            if (ms != null) {
                ms.close();
            }
            multicastLock.release();
        }

        // Runs after the socket is closed; a task that throws here is counted as failed so the
        // wait below can still finish.
        for (final String address : addresses) {
            LOGGER.debug("checking " + address);
            try {
                LoadDeviceTask ldt = new LoadDeviceTask(address, this);
                ldt.loadDevice();
            } catch (Exception e) {
                LOGGER.info("cannot parse device with address " + address, e);
                reportFailedDevice();
            }
        }
        // Polls every 5 ms until each address has either produced a device or been counted as
        // failed; an interrupt ends the wait early and returns what was collected so far.
        while (addresses.size() != deviceList.size() + failedDevicesNumber) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                LOGGER.error("interrupted", e);
                break;
            }
        }

        return deviceList;
    }

    /**
     * Each call accounts for one address in the wait loop of discoverDevices.
     */
    void reportFailedDevice() {
        failedDevicesNumber++;
    }
}
