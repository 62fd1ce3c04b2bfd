/*
 * Remote PhenotypeService that wraps a binder under the phenotype service interface descriptor.
 */
package phenotype;

import android.os.IBinder;

public final class PhenotypeServiceProxy extends ServiceProxy implements PhenotypeService {
    PhenotypeServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.phenotype.internal.IPhenotypeService");
    }
}
