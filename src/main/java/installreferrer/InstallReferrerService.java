package installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import aidl.BinderProxy;
import aidl.BinderStub;
import aidl.ParcelHelper;

public interface InstallReferrerService extends IInterface {

    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    abstract class Stub extends BinderStub implements InstallReferrerService {

        public static InstallReferrerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            final IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (localInterface instanceof InstallReferrerService) {
                return (InstallReferrerService) localInterface;
            }

            return new Proxy(binder);

        }

        public static class Proxy extends BinderProxy implements InstallReferrerService {

            Proxy(final IBinder binder) {
                super(binder);
            }

            @Override
            public final Bundle getInstallReferrer(final Bundle bundle) throws RemoteException {
                final Parcel data = obtainParcel();
                ParcelHelper.writeBundle(data, bundle);

                final Parcel reply = transactAndRead(data);
                final Bundle result = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
                reply.recycle();

                return result;
            }
        }

    }

}
