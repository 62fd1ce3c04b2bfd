package phenotype;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class PhenotypeClient extends GmsClient {

    /**
     * The value 51 is passed to the superclass as it stands; callbacks receive connection and
     * failure events.
     */
    public PhenotypeClient(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 51, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    /**
     * Returns the service interface name.
     *
     * @return The package unique name of the service.
     */
    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.phenotype.internal.IPhenotypeService";
    }

    /**
     * Returns the service start action.
     *
     * @return The service start action name.
     */
    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.phenotype.service.START";
    }

    /***
     * Returns the GMS Core client version.
     *
     * @return The GMS Core Client version.
     */
    @Override
    public final int getMinApkVersion() {
        // Fixed version number reported to the superclass.
        return 11925000;
    }

    /**
     * Returns the local service interface of the binder if present, otherwise a proxy wrapping the binder.
     */
    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder means no service is bound; null is returned instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        // A same-process binder already implements the interface, so it is used directly rather
        // than wrapped.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
        if (queryLocalInterface instanceof PhenotypeService) {
            return (PhenotypeService) queryLocalInterface;
        }
        return new PhenotypeServiceProxy(iBinder);
    }
}
