/*
 * Copies the fields that every device type shares from a JSON record onto a Device bean. These
 * cover room placement, battery flag, delay time and semantic type with its attribute and subtype
 * lists. The uuid is set before the semantics step because each Attribute and Subtype is created
 * with the device's uuid.
 */
package de.meldalio.networking.mappers;

import de.meldalio.networking.beans.Attribute;
import de.meldalio.networking.beans.Device;
import de.meldalio.networking.beans.Subtype;
import de.meldalio.networking.json.AbstractDeviceJson;
import de.meldalio.networking.json.SemanticsJson;

import java.util.ArrayList;
import java.util.List;

public class DeviceMapper {

    private void saveAttributes(Device device, SemanticsJson semanticsJson) {
        List<Attribute> attributeList = new ArrayList<>();
        // A null attribute list still replaces the device's list with an empty one.
        List<String> attributes = semanticsJson.getAttributes();
        String uuid = device.getUuid();
        if (attributes != null) {
            for (String attribute : attributes) {
                attributeList.add(new Attribute(uuid, attribute));
            }
        }
        device.setAttributeList(attributeList);
    }

    private void saveSemantics(Device device, SemanticsJson semanticsJson) {
        String uuid = device.getUuid();
        List<Subtype> subtypeList = new ArrayList<>();
        List<String> subtypes = semanticsJson.getSubtypes();
        if (subtypes != null) {
            for (String subtype : subtypes) {
                subtypeList.add(new Subtype(uuid, subtype));
            }
        }
        device.setSubtypeList(subtypeList);
    }

    private void setDeviceSemantics(Device device, AbstractDeviceJson deviceJson) {
        // Without a semantics block nothing is touched, so the device keeps its previous semantic
        // type, attributes and subtypes.
        if (deviceJson.getSemantics() == null)
            return;
        SemanticsJson semanticsJson = deviceJson.getSemantics();
        device.setSemanticType(semanticsJson.getType());
        saveAttributes(device, semanticsJson);
        saveSemantics(device, semanticsJson);
    }

    public void addPersistentDeviceData(Device device, AbstractDeviceJson deviceJson, String roomName, String roomUuid) {
        String deviceName = deviceJson.getName();
        if (deviceName != null) {
            // A null name leaves the existing device name in place; an empty name is stored as
            // "(no name)".
            device.setDeviceName(deviceName.isEmpty() ? "(no name)" : deviceName);
        }
        device.setUuid(deviceJson.getUuid());

        if (deviceJson.getParentUuid() != null) {
            device.setParentUuid(deviceJson.getParentUuid());
        }

        if (deviceJson.getSetupConfigUid() != null) {
            device.setSetupConfigUid(deviceJson.getSetupConfigUid());
        }
        // Only the exact string "ON" counts; null, "on" or any other value means the battery is
        // not low.
        device.setBatteryLow("ON".equals(deviceJson.getBatteryLow()));
        setDeviceSemantics(device, deviceJson);
        try {
            // Integer.parseInt also throws NumberFormatException for null, so a missing delay, or
            // text such as "5s" or " 5", falls back to 1, while "5" gives 5.
            device.setDelayTime(Integer.parseInt(deviceJson.getDelayTime()));
        } catch (NumberFormatException e) {
            device.setDelayTime(1);
        }
        device.setRoomName(roomName);
        device.setRoomUuid(roomUuid);
    }

    public void setDeviceStatus(Device device, AbstractDeviceJson deviceJson) {
        String status = deviceJson.getStatus();
        // Both "online" and "unknown" count as available; null and every other status give false.
        device.setStatus("online".equals(status) || "unknown".equals(status));
    }
}
