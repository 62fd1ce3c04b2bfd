/*
 * Maps a remote device model to a SimpleItem named after the remote, whose subtitle tells how long
 * ago any remote under the same parent was last updated. Other types map to null. The formatter
 * and registry fields are not set by the constructor; they are filled by field injection and must
 * be in place before map runs.
 */
package app.devices.items2;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.dashboard.DeviceItem;
import app.dashboard.SimpleItem;
import app.resources.ResourceIds;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;
import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.List;

public class RemoteItemProvider extends DeviceMapper2 {

    /**
     * Set by field injection; formats the newest update time for the subtitle.
     */
    RelativeTimeFormatter unitFormatter;

    /**
     * Set by field injection; supplies all remotes sharing a parent.
     */
    DeviceRegistry remoteRepository;

    RemoteItemProvider(Context context, Utils utils) {
        super(context, utils);
    }

    @Override
    public DeviceItem map(DeviceModel deviceModel) {
        if (deviceModel.getType() != DeviceType.REMOTE) return null;

        VirtualButton remote = (VirtualButton) deviceModel;
        // Remains -1 if the parent has no remotes or none reports a later time, and is then passed
        // to the formatter as is.
        long lastUpdated = -1;
        List<? extends DeviceModel> remotesByParent =
                remoteRepository.getRemotesByParent(deviceModel.getParentUuid());
        // Takes the newest lastUpdated among all remotes under this remote's parent, e.g. siblings
        // at 100 and 250 give 250; each entry is cast to VirtualButton.
        for (DeviceModel remoteDevice : remotesByParent) {
            VirtualButton virtualButton = (VirtualButton) remoteDevice;
            long updated = virtualButton.getLastUpdated();
            if (updated > lastUpdated) {
                lastUpdated = updated;
            }
        }

        DeviceItem deviceItem = new SimpleItem();
        deviceItem.setIcon(
                ContextCompat.getDrawable(context, ResourceIds.DrawableIds.ic_remote)
        );
        deviceItem.setName(remote.getName());
        // The formatted time is appended straight after the prefix string, with no separator added
        // here.
        String lastValue = unitFormatter.formatRelativeTime(lastUpdated, 0);
        deviceItem.setSubtitleText(context.getString(ResourceIds.ResourceIds2.remote_last_updated_prefix) + lastValue);

        return deviceItem;
    }

}
