/*
 * Turns an item-backed device into a list of selectable scale entries. The device's Item goes to
 * the command mapper, and each labelled command it returns becomes a ScaleConfig that pairs the
 * command's text with its value as serialized by the codec. Non-item devices and any failure give
 * null, not an empty list.
 */
package app.devicestate;

import app.command.CommandCodec;
import app.command.Item;
import app.chart.scale.ScaleConfig;
import app.device.item.ItemDevice;
import app.viewmodel.ItemCommandMapper;
import app.viewmodel.LabelledCommand;

import android.content.Context;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.remote.state.StateGenerator;

public class DeviceStateProvider implements StateGenerator {

    private final static Logger logger = LoggerFactory.getLogger(DeviceStateProvider.class);

    private final CommandCodec stateMapper;

    private final ItemCommandMapper repository;

    public DeviceStateProvider(final ItemCommandMapper repository, final CommandCodec stateMapper) {
        this.repository = repository;
        this.stateMapper = stateMapper;
    }

    @Override
    public List<ScaleConfig> generateStates(final DeviceModel deviceModel, final Context context) {
        List<ScaleConfig> states;
        // Only ItemDevice carries an Item, so every other model type gets a null result.
        if (deviceModel instanceof ItemDevice) {
            try {
                final Item item = ((ItemDevice) deviceModel).getDevice();
                final List<LabelledCommand> items = this.repository.mapCommands(item);
                // The list is presized to the mapper's output, so an empty command list yields an
                // empty, non-null result.
                states = new ArrayList<>(items.size());
                for (final LabelledCommand labelledCommand : items) {
                    states.add(new ScaleConfig(labelledCommand.getText(), this.stateMapper.serialize(labelledCommand.getValue())));
                }
            } catch (final Exception e) {
                logger.warn("Error while generating device states for " + deviceModel, e);
                states = null;
            }
        } else {
            states = null;
        }
        return states;
    }

}
