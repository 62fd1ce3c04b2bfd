/*
 * Binder base class that registers itself as the local IInterface for a descriptor and sorts
 * incoming transactions. Codes above 16777215, outside Binder's range for user call codes, go to
 * Binder's own handling first. Any code in the user range has its interface token checked before
 * it goes to dispatchTransact.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

    protected BinderStub(String descriptor) {
        // Registering this object as the local interface lets queryLocalInterface with the same
        // descriptor return it for callers in the same process.
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean superResult = false;
        if (code > 16777215) {
            superResult = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException when the caller's interface token does not
            // match this descriptor, so dispatchTransact is never reached for such calls.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        if (superResult) {
            return true;
        } else {
            return dispatchTransact(code, data, reply, flags);
        }
    }

}
