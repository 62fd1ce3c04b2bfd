package ipc;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client-side IInterface that wraps a remote IBinder and stores its descriptor; asBinder returns
 * that wrapped binder, not this object.
 */
public class RemoteProxy implements IInterface {

    private final IBinder remote;

    private final String descriptor;

    protected RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

}
