/*
 * Binder interface for a remote service that takes a Bundle and returns a referrer Bundle.
 * Stub.asInterface returns the local implementation when one is registered in this process under
 * the descriptor, and otherwise wraps the binder in a Proxy. The Proxy writes the argument into a
 * request parcel, sends it with the first call code and reads the reply Bundle back.
 */
package installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import aidl.ParcelHelper;

import app.ipc.BinderStub;
import app.ipc.InterfaceProxy;

public interface InstallReferrerService extends IInterface {

    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    abstract class Stub extends BinderStub implements InstallReferrerService {

        public Stub() {
            super("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        }

        public static InstallReferrerService asInterface(IBinder binder) {
            // A null binder yields null rather than a proxy.
            if (binder == null) {
                return null;
            }

            // Matches only an interface registered under this same descriptor in this process.
            final IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (localInterface instanceof InstallReferrerService) {
                return (InstallReferrerService) localInterface;
            }

            return new Proxy(binder);

        }

        public static class Proxy extends InterfaceProxy implements InstallReferrerService {

            Proxy(final IBinder binder) {
                super(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            }

            @Override
            public final Bundle getInstallReferrer(final Bundle bundle) throws RemoteException {
                final Parcel data = newRequestParcel();
                ParcelHelper.writeBundle(data, bundle);

                // The interface's only method has the first call code.
                final Parcel reply = transact(IBinder.FIRST_CALL_TRANSACTION, data);
                final Bundle result = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
                // The reply parcel is recycled only after the Bundle has been read out of it.
                reply.recycle();

                return result;
            }
        }

    }

}
