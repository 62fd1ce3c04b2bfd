/*
 * Creates the objects that the factories in this package request. Each method returns a new
 * instance per call, and the two mappers receive the ResourceResolver their factory passes in.
 */
package app.di;

import applink.AppLinkProvider;
import icons.SensorValueType;
import app.command.CommandCodec;
import app.devices4.ResourceResolver;
import app.viewmodel.ItemCommandMapper;
import app.viewmodel.ScreenModelMapper;

public class ServicesModule {

    /**
     * Package-private, like the other methods here, so only code in this package can call it.
     */
    AppLinkProvider provideStatusCache(){
        return new AppLinkProvider();
    }

    ItemCommandMapper provideItemRepository(ResourceResolver context){
        return new ItemCommandMapper(context);
    }

    CommandCodec provideSettings(){
        return new CommandCodec();
    }

    ScreenModelMapper provideItemHandler(ResourceResolver context){
        return new ScreenModelMapper(context);
    }

    SensorValueType provideEventSource(){
        return new SensorValueType();
    }

}
