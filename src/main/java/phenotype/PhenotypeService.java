package phenotype;

import android.os.IInterface;

/**
 * The phenotype service's binder interface ("com.google.android.gms.phenotype.internal.IPhenotypeService"):
 * PhenotypeClient hands it out, either as the same-process binder or as a PhenotypeServiceProxy.
 */
public interface PhenotypeService extends IInterface {
}
