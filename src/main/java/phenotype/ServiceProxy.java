/*
 * Base binder proxy that keeps the IBinder and its interface descriptor; asBinder returns the
 * wrapped binder, as IInterface requires.
 */
package phenotype;

import android.os.IBinder;
import android.os.IInterface;

public class ServiceProxy implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected ServiceProxy(IBinder iBinder, String descriptor) {
        this.binder = iBinder;
        this.descriptor = descriptor;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.binder;
    }
}
