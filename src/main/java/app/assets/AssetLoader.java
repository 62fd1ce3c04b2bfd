/*
 * Loads cloud configuration objects from files bundled in the app's assets, opening the named
 * asset and handing its stream to the config's own load method.
 */
package app.assets;

import app.config3.BaseCloudConfig;
import app.config3.CloudConfig;
import app.config3.CloudProvider;
import app.config3.FullCloudConfig;

import android.content.Context;

import java.io.IOException;

public class AssetLoader {

    /**
     * Parses the asset into a FullCloudConfig; an IOException from opening the asset reaches the
     * caller before any parsing.
     */
    public static CloudProvider loadFromAsset(Context context, String assetFile) throws IOException {
        FullCloudConfig cloudProvider = new FullCloudConfig();
        cloudProvider.load(context.getAssets().open(assetFile));
        return cloudProvider;
    }

    /**
     * Same flow as loadFromAsset, but parses into a CloudConfig and returns it as a
     * BaseCloudConfig.
     */
    public static BaseCloudConfig loadAltFromAsset(Context context, String assetFile) throws IOException {
        CloudConfig cloudProvider = new CloudConfig();
        cloudProvider.load(context.getAssets().open(assetFile));
        return cloudProvider;
    }
}
